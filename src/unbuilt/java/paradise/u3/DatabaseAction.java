/*
 * Packs one of eleven small actions into a single Function1, picked by opcode, with a captured
 * owner and argument, and runs it when invoked with an input. Opcodes 0–3, 5 and 7 insert an
 * entity through the owner's inserter on the given connection. Opcodes 4 and 6 run prepared UPDATE
 * statements on workspec. Opcode 8 fills navigation options, opcode 9 resolves a back-stack entry
 * through a navigator, and any other opcode sets menu item visibility for a sync folder. Every
 * Throwable is rethrown without being wrapped.
 */
package paradise.u3;

import android.view.Menu;

import androidx.work.impl.model.Preference;
import androidx.work.impl.model.SystemIdInfo;
import androidx.work.impl.model.WorkName;
import androidx.work.impl.model.WorkProgress;
import androidx.work.impl.model.WorkSpec;
import androidx.work.impl.model.WorkTag;

import com.garrorel.crossstitch.R;
import com.garrorel.crossstitch.db.FavoriteGroup;
import com.garrorel.crossstitch.ui.dialogs.sync_settings.SyncSettingsDialog;

import java.io.File;
import java.util.Iterator;

import paradise.cg.Function1;
import paradise.dg.Intrinsics;
import paradise.cloud.YandexDiskFolder;
import paradise.trust.BlockCodec;
import paradise.util3.ContextKeys;
import paradise.lg.SequenceOps;
import paradise.support2.WorkData;
import paradise.support2.WorkState;
import paradise.cloudsync.DatabaseQuery;
import paradise.of.Unit;
import paradise.s6.ColorUtils;
import paradise.s8.NavGraphHelper;
import paradise.v2.Connection;
import paradise.v2.SqliteStatement;
import paradise.w1.DestinationNavigator;
import paradise.w1.Entry;
import paradise.w1.NavBackStackEntry;
import paradise.w1.NavController;
import paradise.w1.NavGraph;
import paradise.w1.NavigateOptions;
import paradise.w1.OptionsBuilder;
import paradise.sync2.SyncFolderUiState;
import paradise.sync2.SyncSettingsUiState;
import paradise.z1.Sink;

public final class DatabaseAction implements Function1 {
    /**
     * Selects the branch in invoke and decides what owner, argument and input must be cast to.
     */
    public final int opcode;
    public final Object owner;
    public final Object argument;

    /**
     * The opcode comes last, after the owner and argument that its branch casts.
     */
    public DatabaseAction(Object owner, Object argument, int opcode) {
        this.opcode = opcode;
        this.owner = owner;
        this.argument = argument;
    }

    /**
     * Returns Unit for inserts, the output update, navigation options and the menu, a boxed change
     * count for opcode 4, and an entry or null for opcode 9. Pairing an opcode with the wrong
     * owner, argument or input type throws ClassCastException.
     */
    @Override
    public final Object invoke(Object input) {
        try {
            int opcode = this.opcode;
            Unit unit = Unit.INSTANCE;
            Object target = this.owner;
            Object value = this.argument;
            switch (opcode) {
                case 0:
                    PreferenceDao preferenceDao = (PreferenceDao) target;
                    Preference preference = (Preference) value;
                    Connection connection = (Connection) input;
                    // A null connection is rejected here, before the insert touches the database.
                    Intrinsics.checkNotNullParameter(connection, "_connection");
                    preferenceDao.cache.insert(connection, preference);
                    return unit;
                case 1:
                    SystemIdInfoDao systemIdInfoDao = (SystemIdInfoDao) target;
                    SystemIdInfo systemIdInfo = (SystemIdInfo) value;
                    Connection connection2 = (Connection) input;
                    Intrinsics.checkNotNullParameter(connection2, "_connection");
                    systemIdInfoDao.insertAdapter.insert(connection2, systemIdInfo);
                    return unit;
                case 2:
                    WorkNameDao workNameDao = (WorkNameDao) target;
                    WorkName workName = (WorkName) value;
                    Connection connection3 = (Connection) input;
                    Intrinsics.checkNotNullParameter(connection3, "_connection");
                    workNameDao.insertAdapter.insert(connection3, workName);
                    return unit;
                case 3:
                    WorkDb workDb = (WorkDb) target;
                    WorkProgress workProgress = (WorkProgress) value;
                    Connection connection4 = (Connection) input;
                    Intrinsics.checkNotNullParameter(connection4, "_connection");
                    workDb.insertAdapter.insert(connection4, workProgress);
                    return unit;
                case 4:
                    WorkState workState = (WorkState) target;
                    String str = (String) value;
                    Connection connection5 = (Connection) input;
                    Intrinsics.checkNotNullParameter(connection5, "_connection");
                    // The state is stored as the integer from BlockCodec.stateToInt and bound to
                    // the first placeholder; the id goes to the second.
                    SqliteStatement statement = connection5.prepare("UPDATE workspec SET state=? WHERE id=?");
                    try {
                        statement.bindLong(1, BlockCodec.stateToInt(workState));
                        statement.bindText(2, str);
                        statement.step();
                        // The change count is read on the same connection right after step;
                        // because finally runs after the return value is computed, the statement
                        // is still open at that point.
                        return Integer.valueOf(ContextKeys.getChangeCount(connection5));
                    } finally {
                        // Closes the statement whether binding or stepping succeeds or throws.
                        statement.close();
                    }
                case 5:
                    WorkStatusDao workStatusDao = (WorkStatusDao) target;
                    WorkSpec workSpec = (WorkSpec) value;
                    Connection connection6 = (Connection) input;
                    Intrinsics.checkNotNullParameter(connection6, "_connection");
                    workStatusDao.insertAdapter.insert(connection6, workSpec);
                    return unit;
                case 6:
                    WorkData workData = (WorkData) target;
                    String str2 = (String) value;
                    Connection connection7 = (Connection) input;
                    Intrinsics.checkNotNullParameter(connection7, "_connection");
                    SqliteStatement outputStatement = connection7.prepare("UPDATE workspec SET output=? WHERE id=?");
                    try {
                        // The work data is serialized by ColorUtils.toByteArray and stored as a
                        // blob in the output column.
                        outputStatement.bindBlob(1, ColorUtils.toByteArray(workData));
                        outputStatement.bindText(2, str2);
                        outputStatement.step();
                        return unit;
                    } finally {
                        outputStatement.close();
                    }
                case 7:
                    WorkTagDao workTagDao = (WorkTagDao) target;
                    WorkTag workTag = (WorkTag) value;
                    Connection connection8 = (Connection) input;
                    Intrinsics.checkNotNullParameter(connection8, "_connection");
                    workTagDao.insertAdapter.insert(connection8, workTag);
                    return unit;
                case 8:
                    NavBackStackEntry navBackStackEntry = (NavBackStackEntry) target;
                    Sink sink = ((NavController) value).sink;
                    OptionsBuilder builder = (OptionsBuilder) input;
                    Intrinsics.checkNotNullParameter(builder, "$this$navOptions");
                    // Both pair values are zeroed for every entry, graph or not.
                    builder.pair.first = 0;
                    builder.pair.second = 0;
                    // Only a graph gets a target; any other entry returns with just the pair
                    // zeroed.
                    if (navBackStackEntry instanceof NavGraph) {
                        Iterator it = SequenceOps.generate(new DatabaseQuery(29), navBackStackEntry).iterator();
                        NavBackStackEntry candidate;
                        NavBackStackEntry current;
                        // The target is set only when no node of the chain is the current node's parent
                        do {
                            if (!it.hasNext()) {
                                // When the chain runs out with no match, the target becomes the id
                                // of the destination that NavGraphHelper.findStart finds from the
                                // sink's root, and hasTarget is set.
                                builder.targetId = NavGraphHelper.findStart(sink.root()).destination.id;
                                builder.hasTarget = true;
                                return unit;
                            }
                            candidate = (NavBackStackEntry) it.next();
                            // The current entry is read again on each step, and a null current is
                            // compared against null.
                            current = sink.current();
                        } while (!Intrinsics.areEqual(candidate, current != null ? current.parent : null));
                    }
                    return unit;
                case 9:
                    DestinationNavigator navigator = (DestinationNavigator) target;
                    NavigateOptions options = (NavigateOptions) value;
                    Entry entry = (Entry) input;
                    Intrinsics.checkNotNullParameter(entry, "backStackEntry");
                    NavBackStackEntry navBackStackEntry3 = entry.destination;
                    if (navBackStackEntry3 == null) {
                        navBackStackEntry3 = null;
                    }
                    // An entry with no destination yields null, and so does a navigator that
                    // resolves to nothing.
                    if (navBackStackEntry3 == null) {
                        return null;
                    }
                    NavBackStackEntry resolved = navigator.navigate(navBackStackEntry3, entry.getArguments(), options);
                    if (resolved == null) {
                        return null;
                    }
                    // If the navigator resolved to a different destination, the state creates a
                    // new entry whose arguments are merged with that destination's defaults;
                    // otherwise the input entry is returned as is.
                    if (!resolved.equals(navBackStackEntry3)) {
                        entry = navigator.getState().createEntry(resolved, resolved.withDefaults(entry.getArguments()));
                    }
                    return entry;
                default:
                    SyncSettingsDialog syncSettingsDialog = (SyncSettingsDialog) target;
                    SyncFolderUiState syncFolderUiState = (SyncFolderUiState) value;
                    Menu menu = (Menu) input;
                    Intrinsics.checkNotNullParameter(menu, "menu");
                    // Cloud actions depend on the dialog's current UI state, which is read once
                    // for this menu build.
                    boolean cloudConnected = ((SyncSettingsUiState) syncSettingsDialog.getViewModel().uiState.flow.getValue()).cloudConnected;
                    YandexDiskFolder yandexDiskFolder = syncFolderUiState.cloudFolder;
                    File file = syncFolderUiState.folder;
                    FavoriteGroup favoriteGroup = syncFolderUiState.favoriteGroup;
                    // Example: with a favorite group, no local folder, cloud connected and no
                    // cloud folder, create-group, sync-from-folder, sync-folder-to-cloud,
                    // show-folder and download are hidden, while sync-to-folder and sync-to-cloud
                    // are shown.
                    menu.findItem(R.id.create_group_from_folder).setVisible(favoriteGroup == null);
                    menu.findItem(R.id.sync_to_folder).setVisible(favoriteGroup != null);
                    menu.findItem(R.id.sync_from_folder).setVisible(file != null);
                    menu.findItem(R.id.sync_folder_to_cloud).setVisible(cloudConnected && file != null);
                    menu.findItem(R.id.show_folder).setVisible(file != null);
                    menu.findItem(R.id.sync_to_cloud).setVisible(cloudConnected && (favoriteGroup != null || yandexDiskFolder != null));
                    menu.findItem(R.id.download_files_from_cloud).setVisible(cloudConnected && yandexDiskFolder != null);
                    return unit;
            }
        } catch (Throwable thrown) {
            // sneakyThrow always throws, so the throw here never runs; it only satisfies the
            // compiler.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked exceptions without declaring them
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at run time, so the original throwable, checked or not,
        // propagates unchanged.
        throw (T) thrown;
    }
}

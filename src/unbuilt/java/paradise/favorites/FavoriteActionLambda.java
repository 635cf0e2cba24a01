/*
 * Packs many unrelated zero-argument actions into one Function0. The constructor stores an action
 * number and two captured objects, and invoke casts those objects to the types the chosen case
 * needs. Cases act on favorite patterns, files, materials, sessions and backups. Others build enum
 * descriptors and JSON alternative-name maps, remove shared listeners, queue work for an id, and
 * apply floss replacements to a pattern. Most cases return Unit, some return a computed value, and
 * cases 7 to 20 forward to static methods. A captured object of the wrong type fails with a
 * ClassCastException at the cast.
 */
package paradise.favorites;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.garrorel.crossstitch.R;
import com.garrorel.crossstitch.data.floss.Material;
import com.garrorel.crossstitch.db.PatternInfo;
import com.garrorel.crossstitch.format.hvn.ProgressFile;
import com.garrorel.crossstitch.format.hvn.StitchingSession;
import com.garrorel.crossstitch.ui.dialogs.backups_manager.BackupManagerDialog;
import com.garrorel.crossstitch.ui.dialogs.colors_replace.ColorsReplaceDialog;
import com.garrorel.crossstitch.ui.dialogs.import_progress.ImportProgressDialog;
import com.garrorel.crossstitch.ui.dialogs.sessions_list.SessionsDialog;
import com.yandex.mobile.ads.common.AdRequestError;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

import paradise.actions.FileAction;
import paradise.backups.BackupItem;
import paradise.backups.BackupsViewModel;
import paradise.colors.ColorUtils;
import paradise.colorsreplace.ColorReplacement;
import paradise.colorsreplace.ColorsReplaceJob;
import paradise.colorsreplace.ColorsReplaceUiState;
import paradise.colorsreplace.ColorsReplaceViewModel;
import paradise.colorsreplace.ReplacementOption;
import paradise.descriptors.SerialDescriptor;
import paradise.events.PatternChangedEvent;
import paradise.files.FileBrowserViewModel;
import paradise.files.FilesFragment;
import paradise.floss.BlendThread;
import paradise.color2.Floss;
import paradise.floss.FlossCatalog;
import paradise.fragments.BaseFragment;
import paradise.functions.Function0;
import paradise.jobs.BackupsReloadJob;
import paradise.json.Json;
import paradise.json.JsonNames;
import paradise.jvm.Intrinsics;
import paradise.kotlin.Unit;
import paradise.pdfconvert.MaterialAdapter;
import paradise.pdfconvert.MaterialCallback;
import paradise.materials.MaterialItem;
import paradise.dispatch2.j1;
import paradise.pattern.PatternData;
import paradise.progress.SessionsController;
import paradise.q1.u0;
import paradise.reflect.KProperty;
import paradise.serializers.EnumDescriptor;
import paradise.serializers.EnumSerializer;
import paradise.serializers.PluginGeneratedSerialDescriptor;
import paradise.sessions.SessionsUiState;
import paradise.sessions.SessionsViewModel;
import paradise.tasks.DialogTask;
import paradise.util.PatternUtils;

import yads.ag;
import yads.aq5;
import yads.es5;
import yads.fr5;
import yads.gr5;
import yads.hf3;
import yads.hq0;
import yads.hr5;
import yads.ih2;
import yads.jo;
import yads.pq5;
import yads.pv1;
import yads.qw0;
import yads.qy1;
import yads.r71;
import yads.sg0;
import yads.sj5;
import yads.t61;
import yads.tf;
import yads.x91;
import yads.xo0;
import yads.yh2;
import yads.yu1;

public final class FavoriteActionLambda implements Function0 {
    /**
     * Selects the case in invoke; each value from 0 to 26 has its own branch, and any other value
     * runs the colour replacement default.
     */
    public final int kind;
    /**
     * First captured object; depending on kind it is a fragment, adapter, serializer, descriptor,
     * callback or manager.
     */
    public final Object viewModel;
    /**
     * Second captured object, usually the item the action works on, such as a pattern, file,
     * session or backup.
     */
    public final Object group;

    public FavoriteActionLambda(Object obj, Object obj2, int i) {
        this.kind = i;
        this.viewModel = obj;
        this.group = obj2;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0: {
                // Passes a PatternInfoJob for the pattern, built with mode 1, together with a
                // value taken from the fragment's view model, to paradise.pg.c0.s.
                FavoritesTabFragment favoritesTabFragment = (FavoritesTabFragment) this.viewModel;
                PatternInfo patternInfo = (PatternInfo) this.group;
                KProperty[] kPropertyArr = FavoritesTabFragment.$$delegatedProperties;
                ColumnsController columnsController = favoritesTabFragment.getViewModel();
                Intrinsics.g(patternInfo, "patternInfo");
                paradise.pg.c0.s(u0.g(columnsController), null, null, new PatternInfoJob(patternInfo, null, 1), 3);
                return Unit.INSTANCE;
            }
            case 1: {
                FavoritesAdapter favoritesAdapter = (FavoritesAdapter) this.viewModel;
                PatternInfo patternInfo = (PatternInfo) this.group;
                // Only forwards the pattern to the adapter's patternCallback; the adapter's own
                // data is not touched.
                favoritesAdapter.patternCallback.invoke(patternInfo);
                return Unit.INSTANCE;
            }
            case 2: {
                FilesFragment filesFragment = (FilesFragment) this.viewModel;
                File file = (File) this.group;
                KProperty[] kPropertyArr2 = FilesFragment.$$delegatedProperties;
                FileBrowserViewModel fileBrowserViewModel = filesFragment.getViewModel();
                Intrinsics.g(file, "file");
                // The root is refreshed only when delete returns true; a failed delete, e.g. of a
                // missing file or a non-empty directory, only shows the failure toast.
                boolean zDelete = file.delete();
                if (zDelete) {
                    fileBrowserViewModel.refreshRoot();
                }
                if (zDelete) {
                    // Duration 0 is Toast.LENGTH_SHORT.
                    Toast.makeText(filesFragment.h(), R.string.file_deleted_toast, 0).show();
                } else {
                    Toast.makeText(filesFragment.h(), R.string.file_not_deleted_toast, 0).show();
                }
                return Unit.INSTANCE;
            }
            case 3: {
                EnumSerializer enumSerializer = (EnumSerializer) this.viewModel;
                String str2 = (String) this.group;
                // A set overriding descriptor is returned as it is. Otherwise a new
                // EnumDescriptor, named by the captured string, gets one element per enum constant
                // in declaration order, each added as not optional.
                PluginGeneratedSerialDescriptor descriptor = enumSerializer.overriddenDescriptor;
                if (descriptor == null) {
                    Enum[] values;
                    descriptor = new EnumDescriptor(str2, (values = enumSerializer.values).length);
                    for (Enum value : values) {
                        descriptor.addElement(value.name(), false);
                    }
                }
                return descriptor;
            }
            case 4: {
                MaterialAdapter materialAdapter = (MaterialAdapter) this.viewModel;
                MaterialItem materialItem = (MaterialItem) this.group;
                // The material is handed to the callback stored in editListener; a null material
                // fails checkNotNull before the callback runs, and the whole list is then redrawn.
                MaterialCallback materialDeleter = materialAdapter.editListener;
                Material material = materialItem.material;
                Intrinsics.checkNotNull(material);
                materialDeleter.invoke(material);
                materialAdapter.notifyDataSetChanged();
                return Unit.INSTANCE;
            }
            case 5: {
                SerialDescriptor descriptor = (SerialDescriptor) this.viewModel;
                Json json = (Json) this.group;
                // Builds a map from each alternative JSON name to the index of the element that
                // declares it, visiting elements in index order.
                Map map = new LinkedHashMap<>();
                paradise.eh.k configuration = json.a_2;
                paradise.fh.o.k(descriptor, json);
                int elementsCount = descriptor.f();
                for (int i4 = 0; i4 < elementsCount; i4++) {
                    // The iterable returned by descriptor.h(i4) is filtered down to its JsonNames
                    // instances.
                    Iterable annotations = (Iterable) descriptor.h(i4);
                    ArrayList arrayList = new ArrayList<>();
                    for (Object obj : annotations) {
                        if (obj instanceof JsonNames) {
                            arrayList.add(obj);
                        }
                    }
                    // Only an element with exactly one JsonNames contributes names; two or more
                    // count as none.
                    JsonNames jsonNames = (JsonNames) (arrayList.size() == 1 ? arrayList.get(0) : null);
                    if (jsonNames != null) {
                        String[] strArrNames = jsonNames.names();
                        if (strArrNames != null) {
                            // Each name on one element is added separately, and all of them map to
                            // the same index; e.g. names a and b on element 3 give a→3 and b→3.
                            for (String str3 : strArrNames) {
                                String entity;
                                // The error text calls the element an enum value when
                                // descriptor.e() equals paradise.bh.k.d, otherwise a property.
                                if (Intrinsics.areEqual(descriptor.e(), paradise.bh.k.d)) {
                                    entity = "enum value";
                                } else {
                                    entity = "property";
                                }
                                // A name already in the map throws paradise.eh.l, whether it came
                                // from an earlier element or is repeated on the same one. The
                                // message is built from descriptor.g of the current index and of
                                // the index already stored for that name.
                                if (map.containsKey(str3)) {
                                    String message = "The suggested name '" + str3 + "' for " + entity + " " + descriptor.g(i4)
                                            + " is already one of the names for " + entity + " "
                                            + descriptor.g(((Number) paradise.pf.z.Q(str3, map)).intValue()) + " in " + descriptor;
                                    Intrinsics.g(message, "shortMessage");
                                    throw new paradise.eh.l(paradise.fh.o.f(-1, message, null, null, null), message, 0);
                                }
                                map.put(str3, i4);
                            }
                        }
                    }
                }
                // An empty result is replaced by paradise.pf.u.b instead of the new empty map.
                return map.isEmpty() ? paradise.pf.u.b : map;
            }
            case 6: {
                ImportProgressDialog importProgressDialog = (ImportProgressDialog) this.viewModel;
                PatternInfo patternInfo2 = (PatternInfo) this.group;
                // Passes a DialogTask for the pattern and the dialog, built with mode 18, to
                // paradise.pg.c0.s.
                paradise.pg.c0.s(u0.e(importProgressDialog), null, null, new DialogTask(patternInfo2, importProgressDialog, null, 18), 3);
                return Unit.INSTANCE;
            }
            case 7:
                // Cases 7 to 20 cast both captured objects to the listed types, pass them to a
                // static a method, and return whatever it returns.
                return gr5.a((gr5) this.viewModel, (pq5) this.group);
            case 8:
                return gr5.a((gr5) this.viewModel, (aq5) this.group);
            case 9:
                return hf3.a((es5) this.viewModel, (Context) this.group);
            case 10:
                return hq0.a((View.OnClickListener) this.viewModel, (View) this.group);
            case 11:
                return hr5.a((hr5) this.viewModel, (fr5) this.group);
            case 12:
                return hr5.a((hr5) this.viewModel, (AdRequestError) this.group);
            case 13:
                return ih2.a((paradise.dg.r) this.viewModel, (yh2) this.group);
            case 14:
                return jo.a((Context) this.viewModel, (jo) this.group);
            case 15:
                return pv1.a((pv1) this.viewModel, (yu1) this.group);
            case 16:
                return qw0.a((x91) this.viewModel, (xo0) this.group);
            case 17:
                return sg0.a((sg0) this.viewModel, (Bitmap) this.group);
            case 18:
                return sj5.a((ImageView) this.viewModel, (View) this.group);
            case 19:
                return t61.a((r71) this.viewModel, (qy1) this.group);
            case 20:
                return tf.a((ag) this.viewModel, (Context) this.group);
            case 21: {
                paradise.ce.j callback = (paradise.ce.j) this.viewModel;
                ConnectivityManager connectivityManager = (ConnectivityManager) this.group;
                // The lock covers the listener map and the shared callback fields, so removing a
                // listener and tearing down the callback happen as one step.
                synchronized (paradise.q3.h.b) {
                    Map map = paradise.q3.h.c;
                    map.remove(callback);
                    // the shared network callback is released once no listener is left
                    if (map.isEmpty()) {
                        paradise.m3.u.e()
                                .a(paradise.q3.l.a, "NetworkRequestConstraintController unregister shared callback");
                        // The shared callback is unregistered here, not the removed listener, so
                        // unregistering happens only when the last listener leaves.
                        connectivityManager.unregisterNetworkCallback(paradise.q3.h.a_2);
                        paradise.q3.h.f = null;
                        paradise.q3.h.d = null;
                        paradise.q3.h.e = false;
                    }
                }
                return Unit.INSTANCE;
            }
            case 22: {
                paradise.r3.b controller = (paradise.r3.b) this.viewModel;
                paradise.r3.a listener = (paradise.r3.a) this.group;
                paradise.s3.e tracker = controller.a;
                synchronized (tracker.c_2) {
                    // tracker.d() runs only when this call actually removed the listener and it
                    // was the last one; removing an absent listener, or one of several, leaves the
                    // tracker alone.
                    if (tracker.d_2.remove(listener) && tracker.d_2.isEmpty()) {
                        tracker.d();
                    }
                }
                return Unit.INSTANCE;
            }
            case 23: {
                paradise.m1.z baseFragment = (BaseFragment) this.viewModel;
                File file2 = (File) this.group;
                // Passes a FileAction for the file and the fragment, built with mode 6, to
                // paradise.pg.c0.s, together with a value derived from baseFragment.p().
                paradise.pg.c0.s(u0.e(baseFragment.p()), null, null, new FileAction(baseFragment, file2, null, 6), 3);
                return Unit.INSTANCE;
            }
            case 24: {
                paradise.n3.s workManager = (paradise.n3.s) this.viewModel;
                UUID uuid = (UUID) this.group;
                paradise.n2.a0 database = workManager.d;
                Intrinsics.f(database, "getWorkDatabase(...)");
                j1 runnable = new j1(workManager, uuid, 22);
                // The runnable built from the manager and the id goes to database.o first; only
                // then is paradise.n3.g.b called with the manager's c, d and f fields.
                database.o(new paradise.ae.t(runnable, 17));
                paradise.n3.g.b(workManager.c, workManager.d, workManager.f);
                return Unit.INSTANCE;
            }
            case 25: {
                SessionsDialog sessionsDialog = (SessionsDialog) this.viewModel;
                StitchingSession session = (StitchingSession) this.group;
                SessionsViewModel sessionsViewModel = sessionsDialog.viewModel();
                Intrinsics.g(session, "session");
                SessionsController sessionsController = sessionsViewModel.pattern.progress.sessions;
                ((ProgressFile) sessionsController.progressFile).sessions.remove(session);
                // By now the session has left the progress file; if it was also the current
                // session, currentSession is reset to latestSession().
                if (session.equals((StitchingSession) sessionsController.currentSession)) {
                    sessionsController.currentSession = sessionsController.latestSession();
                }
                // Reloads the list in the mode the current UI state already shows, so the dialog
                // keeps its view mode.
                sessionsViewModel.loadSessions(((SessionsUiState) sessionsViewModel.uiState.b.d0()).mode);
                return Unit.INSTANCE;
            }
            case 26: {
                BackupManagerDialog backupManagerDialog = (BackupManagerDialog) this.viewModel;
                BackupItem backup = (BackupItem) this.group;
                BackupsViewModel backupsViewModel = (BackupsViewModel) backupManagerDialog.viewModel$delegate.getValue();
                Intrinsics.g(backup, "backup");
                // The backup's parent directory, not only the backup file, is passed to
                // paradise.zf.k.P; a file with no parent skips that step, but the list is still
                // reloaded.
                File parentFile = backup.file.getParentFile();
                if (parentFile != null) {
                    paradise.zf.k.P(parentFile);
                }
                paradise.pg.c0.s(u0.g(backupsViewModel), null, null, new BackupsReloadJob(backupsViewModel, null), 3);
                return Unit.INSTANCE;
            }
            default: {
                ColorsReplaceDialog colorsReplaceDialog = (ColorsReplaceDialog) this.viewModel;
                paradise.h.h dialog = (paradise.h.h) this.group;
                // Applies the chosen floss replacements to every pattern material. Single-floss
                // materials are matched whole, and blends are matched thread by thread.
                ColorsReplaceViewModel replaceViewModel = colorsReplaceDialog.viewModel();
                paradise.sg.f0 uiState = replaceViewModel.uiState;
                PatternData pattern = replaceViewModel.pattern;
                Material[] materials = pattern.materials;
                int replacedCount = 0;
                for (Material material : materials) {
                    // duplicate() and the palette step below run before this material is changed
                    // by any replacement.
                    Material copy = material.duplicate();
                    Material[] palette = pattern.paletteMaterials;
                    int length = palette.length;
                    int i2 = 0;
                    // append the copy to the palette unless a material with its id is there already
                    while (true) {
                        if (i2 >= length) {
                            pattern.paletteMaterials = (Material[]) paradise.pf.k.q0(pattern.paletteMaterials, copy);
                            break;
                        }
                        // The search stops at the first palette entry with an equal id and appends
                        // nothing; e.g. with palette ids 3 and 7, a copy with id 7 is skipped and
                        // one with id 9 is appended.
                        if (palette[i2].id == copy.id) {
                            break;
                        }
                        i2++;
                    }
                    if (!material.isBlend()) {
                        ArrayList catalogEntries = FlossCatalog.entries;
                        // The catalog floss for the material's brand and code is compared by
                        // equality with each replacement's floss; the first equal one wins, and no
                        // match leaves the material unchanged.
                        Floss floss = FlossCatalog.find(material.brand, material.code);
                        // Replacements are read again from the current UI state value for each
                        // material.
                        ColorReplacement[] replacements = ((ColorsReplaceUiState) uiState.b.d0()).replacements;
                        int length1 = replacements.length;
                        int i3 = 0;
                        while (true) {
                            ColorReplacement replacement;
                            if (i3 < length1) {
                                replacement = replacements[i3];
                                if (!Intrinsics.areEqual(replacement.floss, floss)) {
                                    i3++;
                                    continue;
                                }
                            } else {
                                replacement = null;
                            }
                            if (replacement != null) {
                                // selectedReplacement picks the option: 0 keeps the material, 2
                                // takes the second, 3 the third, and any other value, e.g. 1, the
                                // first; a null option also keeps it.
                                int selected = replacement.selectedReplacement;
                                if (selected != 0) {
                                    ReplacementOption option;
                                    if (selected != 2) {
                                        if (selected != 3) {
                                            option = replacement.firstReplacement;
                                        } else {
                                            option = replacement.thirdReplacement;
                                        }
                                    } else {
                                        option = replacement.secondReplacement;
                                    }
                                    if (option != null) {
                                        material.setFloss(option.floss);
                                        // replacedCount counts the materials and blend threads
                                        // actually changed, and it gates the save and the event
                                        // below.
                                        replacedCount++;
                                    }
                                }
                            }
                            break;
                        }
                    } else {
                        // Each thread of a blend is matched and replaced on its own, so one blend
                        // can raise replacedCount more than once.
                        for (BlendThread thread : material.blendThreads) {
                            ArrayList catalogEntries = FlossCatalog.entries;
                            Floss floss = FlossCatalog.find(thread.brand, thread.code);
                            ColorReplacement[] replacements = ((ColorsReplaceUiState) uiState.b.d0()).replacements;
                            int length1 = replacements.length;
                            int i3 = 0;
                            ColorReplacement replacement;
                            while (true) {
                                if (i3 >= length1) {
                                    replacement = null;
                                    break;
                                }
                                replacement = replacements[i3];
                                if (Intrinsics.areEqual(replacement.floss, floss)) {
                                    break;
                                }
                                i3++;
                            }
                            if (replacement != null) {
                                int selected = replacement.selectedReplacement;
                                if (selected != 0) {
                                    ReplacementOption option;
                                    if (selected != 2) {
                                        if (selected != 3) {
                                            option = replacement.firstReplacement;
                                        } else {
                                            option = replacement.thirdReplacement;
                                        }
                                    } else {
                                        option = replacement.secondReplacement;
                                    }
                                    if (option != null) {
                                        Floss newFloss = option.floss;
                                        Intrinsics.g(newFloss, "floss");
                                        thread.brand = newFloss.brand;
                                        thread.code = newFloss.code;
                                        thread.name = newFloss.name;
                                        int color = newFloss.color;
                                        // A catalog colour of 0 keeps the thread's old colour,
                                        // while brand, code and name still change.
                                        if (color != 0) {
                                            thread.color = color;
                                        }
                                        replacedCount++;
                                    }
                                }
                            }
                        }
                        BlendThread[] threads = material.blendThreads;
                        // The blend colour is recomputed from the first two threads after each
                        // blend pass, even when no thread changed, so a blend here needs at least
                        // two threads.
                        material.color = ColorUtils.blend(threads[0].color, threads[1].color);
                    }
                }
                // The pattern is saved, a PatternChangedEvent is posted and ColorsReplaceJob is
                // launched only when at least one replacement happened; the dialog is dismissed
                // either way.
                if (replacedCount > 0) {
                    PatternUtils.applyChanges(pattern);
                    paradise.ln.d.b().e(new PatternChangedEvent());
                    paradise.pg.c0.s(u0.g(replaceViewModel), null, null, new ColorsReplaceJob(replaceViewModel, null, 0), 3);
                }
                dialog.dismiss();
                return Unit.INSTANCE;
            }
        }
    }
}

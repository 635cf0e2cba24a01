/*
 * Packs many unrelated callbacks into one class. Two untyped slots, first and second, hold what
 * each callback needs, and the integer mode picks the behaviour inside interface methods shared
 * across the callbacks. Which interface method a caller uses decides which modes matter: counting
 * Bloom filter cell and index-pair predicates, a traced component factory, popup-menu clicks for
 * the sessions, sync-settings and backup dialogs, task continuations that record fetch status or
 * run one real-time connection attempt, and consumers forwarding to nh0.a. The creator must store
 * objects of exactly the types the chosen mode casts to, or a ClassCastException follows at call
 * time.
 */
package paradise.dispatch2;

import android.os.Trace;
import android.util.Log;
import android.view.MenuItem;

import com.google.android.gms.tasks.Task;
import com.garrorel.crossstitch.R;
import com.garrorel.crossstitch.format.hvn.StitchingSession;
import com.garrorel.crossstitch.ui.dialogs.backups_manager.BackupManagerDialog;
import com.garrorel.crossstitch.ui.dialogs.sessions_list.SessionsDialog;
import com.garrorel.crossstitch.ui.dialogs.sync_settings.SyncSettingsDialog;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.util.Date;
import java.util.HashMap;
import java.util.function.LongBinaryOperator;

import org.apache.commons.collections4.bloomfilter.ArrayCountingBloomFilter;
import org.apache.commons.collections4.bloomfilter.CellExtractor;
import org.apache.commons.collections4.bloomfilter.CountingBloomFilter;
import org.apache.commons.collections4.bloomfilter.LongBiPredicate;
import org.apache.commons.collections4.bloomfilter.SetOperations;

import paradise.favorites.FavoriteActionLambda;
import paradise.backup3.BackupRecordUiState;
import paradise.ui.DialogHelper;
import paradise.events.FilePathEvent;
import paradise.i9.c;
import paradise.n.b2;
import paradise.syncsettings.Function0;
import paradise.sync2.GroupFromFolderCreator;
import paradise.sync2.SyncFolderUiState;
import paradise.sync2.SyncSettingsViewModel;

import yads.c24;
import yads.d03;
import yads.ge;
import yads.i55;
import yads.ie;
import yads.j73;
import yads.nh0;
import yads.oi5;
import yads.wy4;

public final class MultiDispatch implements d03, wy4, paradise.m7.g, paradise.m7.a, CellExtractor.CellPredicate, LongBiPredicate, b2, paradise.i9.f {
    /**
     * Only test(int, int), onMenuItemClick, h and invoke read mode. a, g and test(long, long)
     * ignore it.
     */
    public final int mode;
    /**
     * first and second are untyped. Each branch casts them to the types its mode expects, so their
     * meaning changes from one mode to the next.
     */
    public final Object first;
    public final Object second;

    public MultiDispatch(Object first, Object second, int mode) {
        this.mode = mode;
        this.first = first;
        this.second = second;
    }

    @Override
    public final boolean test(int i, int i2) {
        // Mode 9 reads first as the ArrayCountingBloomFilter and second as an int array for
        // ArrayCountingBloomFilter.l. Every other mode reads first as a long array for
        // CountingBloomFilter.e.
        switch (mode) {
            case 9:
                return ArrayCountingBloomFilter.l((ArrayCountingBloomFilter) first, (int[]) second, i, i2);
            default:
                return CountingBloomFilter.e((long[]) first, (int[]) second, i, i2);
        }
    }

    @Override
    public final boolean test(long j, long j2) {
        // Ignores mode, so any instance used as a LongBiPredicate must hold an int array in first
        // and a LongBinaryOperator in second. SetOperations.d combines these with the two longs.
        return SetOperations.d((int[]) first, (LongBinaryOperator) second, j, j2);
    }

    @Override
    public Object a(paradise.o5.n container) {
        // first is the trace section label and second the component whose f field builds the
        // result from the container.
        String sectionName = (String) first;
        c component = (c) second;
        try {
            // Tracing wraps only the creation call. The finally block ends the section even when
            // the factory throws, which keeps begin and end calls paired on this thread as Trace
            // requires.
            Trace.beginSection(sectionName);
            return component.f.a(container);
        } finally {
            Trace.endSection();
        }
    }

    @Override
    public void onMenuItemClick(MenuItem item) {
        // Modes 12 and 14 handle the sessions and sync-settings menus. Every other mode is treated
        // as the backup-manager menu, so an unexpected mode casts first to BackupManagerDialog.
        switch (mode) {
            case 12: {
                paradise.m1.z sessionsDialog = (SessionsDialog) first;
                StitchingSession stitchingSession = (StitchingSession) second;
                // Only the delete item reacts. The delete action is not run here; it is handed to
                // the confirmation dialog as a FavoriteActionLambda with tag 25.
                if (item.getItemId() == R.id.menu_delete_session) {
                    DialogHelper.showConfirmDialog(sessionsDialog.P(), R.string.confirmation, R.string.session_delete_confirmation, new FavoriteActionLambda(sessionsDialog, stitchingSession, 25));
                }
                return;
            }
            case 14: {
                SyncSettingsDialog syncSettingsDialog = (SyncSettingsDialog) first;
                SyncFolderUiState syncFolderUiState = (SyncFolderUiState) second;
                int itemId = item.getItemId();
                // The three sync directions (to folder, from folder and to cloud) each show a
                // confirmation text from a string resource. Each passes Function0 tagged 0, 1 or 2
                // respectively as the dialog callback.
                if (itemId == R.id.sync_to_folder) {
                    paradise.h.k activity = syncSettingsDialog.P();
                    String message = syncSettingsDialog.m(R.string.sync_to_folder_confirmation);
                    DialogHelper.showConfirmDialogText(activity, R.string.confirmation, message, new Function0(syncSettingsDialog, syncFolderUiState, 0));
                    return;
                }
                if (itemId == R.id.sync_from_folder) {
                    paradise.h.k activity = syncSettingsDialog.P();
                    String message = syncSettingsDialog.m(R.string.sync_from_folder_confirmation);
                    DialogHelper.showConfirmDialogText(activity, R.string.confirmation, message, new Function0(syncSettingsDialog, syncFolderUiState, 1));
                    return;
                }
                if (itemId == R.id.create_group_from_folder) {
                    SyncSettingsViewModel viewModel = syncSettingsDialog.getViewModel();
                    // Group creation passes a GroupFromFolderCreator for this folder state,
                    // together with a value that paradise.q1.u0.g derives from the view model, to
                    // paradise.pg.c0.s.
                    paradise.pg.c0.s(paradise.q1.u0.g(viewModel), null, null, new GroupFromFolderCreator(viewModel, syncFolderUiState, null, 0), 3);
                    return;
                }
                if (itemId == R.id.sync_folder_to_cloud) {
                    // Cloud upload and download call the dialog directly, with no confirmation
                    // step. The true flag is passed to syncFolderToCloud as given.
                    syncSettingsDialog.syncFolderToCloud(syncFolderUiState, true);
                    return;
                }
                if (itemId == R.id.download_files_from_cloud) {
                    syncSettingsDialog.downloadFilesFromCloud(syncFolderUiState);
                    return;
                }
                if (itemId == R.id.sync_to_cloud) {
                    paradise.h.k activity = syncSettingsDialog.P();
                    String message = syncSettingsDialog.m(R.string.sync_to_cloud_confirmation);
                    DialogHelper.showConfirmDialogText(activity, R.string.confirmation, message, new Function0(syncSettingsDialog, syncFolderUiState, 2));
                    return;
                }
                if (itemId == R.id.show_folder) {
                    paradise.ln.d bus = paradise.ln.d.b();
                    File file = syncFolderUiState.file;
                    String path;
                    // A folder state with no file, or a file whose path is null, posts an empty
                    // string, so FilePathEvent never receives a null path.
                    if (file == null || (path = file.getPath()) == null) {
                        path = "";
                    }
                    bus.e(new FilePathEvent(path));
                    // After posting the event the handler calls X(false, false) on the dialog.
                    // Item ids that match no branch fall through to return with no effect.
                    syncSettingsDialog.X(false, false);
                }
                return;
            }
            default: {
                paradise.m1.z backupManagerDialog = (BackupManagerDialog) first;
                BackupRecordUiState backupRecordUiState = (BackupRecordUiState) second;
                // Mirrors the sessions case: only the delete-file item reacts, handing
                // FavoriteActionLambda tag 26 to a confirmation dialog.
                if (item.getItemId() == R.id.menu_delete_file) {
                    DialogHelper.showConfirmDialog(backupManagerDialog.P(), R.string.confirmation, R.string.delete_backup_data, new FavoriteActionLambda(backupManagerDialog, backupRecordUiState, 26));
                }
                return;
            }
        }
    }

    @Override
    public paradise.m7.n g(Object obj) {
        // g ignores mode. It stores the result of paradise.b4.a.k(container) in cache.c and then
        // returns the result of a second k call, not the stored one.
        paradise.pa.e cache = (paradise.pa.e) first;
        paradise.pa.f container = (paradise.pa.f) second;
        // The write to c is made while holding the cache object's own monitor, so it is ordered
        // with any other code that synchronizes on the same instance.
        synchronized (cache) {
            cache.c = paradise.b4.a.k(container);
        }
        return paradise.b4.a.k(container);
    }

    @Override
    public Object h(Task task) {
        try {
            // The whole body sits in a try that rethrows any Throwable through sneakyThrow.
            // Checked exceptions therefore escape even though h does not declare them.
            switch (mode) {
                case 6: {
                    paradise.pa.i handler = (paradise.pa.i) first;
                    Date fetchTime = (Date) second;
                    // Mode 6: when task.j() is true, last_fetch_status becomes -1 and the fetch
                    // time is stored in milliseconds. Otherwise a paradise.oa.d exception stores 2
                    // and any other exception stores 1. When task.g() returns null, nothing is
                    // written.
                    if (task.j()) {
                        paradise.pa.n metadata = handler.g;
                        // Each preference edit is made under the lock on metadata.b, which
                        // serialises it with any other code locking that object.
                        synchronized (metadata.b) {
                            metadata.a.edit().putInt("last_fetch_status", -1)
                                    .putLong("last_fetch_time_in_millis", fetchTime.getTime()).apply();
                        }
                    } else {
                        Exception exception = task.g();
                        if (exception != null) {
                            if (exception instanceof paradise.oa.d) {
                                paradise.pa.n metadata = handler.g;
                                synchronized (metadata.b) {
                                    metadata.a.edit().putInt("last_fetch_status", 2).apply();
                                }
                            } else {
                                paradise.pa.n metadata = handler.g;
                                synchronized (metadata.b) {
                                    metadata.a.edit().putInt("last_fetch_status", 1).apply();
                                }
                            }
                        }
                    }
                    // The incoming task is returned unchanged, so later continuations see the same
                    // outcome.
                    return task;
                }
                case 7:
                    // Mode 7 forwards to b on first, with a zero long and second cast to HashMap.
                    return ((paradise.pa.i) first).b(task, 0L, (HashMap) second);
                default: {
                    paradise.pa.l client = (paradise.pa.l) first;
                    paradise.m7.n connectionTask = (paradise.m7.n) second;
                    InputStream inputStream = null;
                    InputStream errorStream = null;
                    Integer responseCode = null;
                    try {
                        // Default mode: when connectionTask.j() is false, the value of g() is
                        // wrapped in an IOException. The failure then goes through the same catch
                        // and finally path as a network error.
                        if (!connectionTask.j()) {
                            throw new IOException(connectionTask.g());
                        }
                        // The connection is stored in client.f while its response code and streams
                        // are read. Both f and g are cleared to null after the finally block.
                        client.f = (HttpURLConnection) connectionTask.h();
                        responseCode = client.f.getResponseCode();
                        inputStream = client.f.getInputStream();
                        errorStream = client.f.getErrorStream();
                        // Only HTTP 200 sets client.c to 8 under the client lock and calls q.e. It
                        // then calls c() on the object built by client.j, which is also stored in
                        // client.g.
                        if (responseCode == 200) {
                            synchronized (client) {
                                client.c = 8;
                            }
                            client.q.e(paradise.pa.n.f, 0);
                            (client.g = client.j(client.f)).c();
                        }
                    } catch (IOException e) {
                        // An IOException sets c to 8 when client.e is true. Otherwise it is only
                        // logged, and the finally block decides on a retry.
                        if (client.e) {
                            synchronized (client) {
                                client.c = 8;
                            }
                        } else {
                            Log.d("FirebaseRemoteConfig", "Exception connecting to real-time RC backend. Retrying the connection...", e);
                        }
                    } finally {
                        // The finally block runs on every path. It passes both streams, either of
                        // which may still be null, to client.b and clears b_2 under the client
                        // lock.
                        client.b(inputStream, errorStream);
                        synchronized (client) {
                            client.b_2 = false;
                        }
                        // Retry unless disabled or the server answered with a non-retryable status.
                        boolean retry = true;
                        // With client.e false and no response code, for example when the
                        // connection failed before answering, retry stays true. With a code, retry
                        // follows paradise.pa.l.d(code). client.e true always disables it.
                        if (client.e || responseCode != null && !paradise.pa.l.d(responseCode)) {
                            retry = false;
                        }
                        if (retry) {
                            // The retry is handed the current wall-clock time as a Date.
                            client.k(new Date(System.currentTimeMillis()));
                        }
                        // Without a retry, a non-200 code builds a message containing that code,
                        // or text read from the error stream when the code is 403, and client.g()
                        // is called. Every other outcome, including 200 or any retry, calls
                        // client.h().
                        if (!retry && responseCode != null && responseCode.intValue() != 200) {
                            String format = String.format("Unable to connect to the server. Try again in a few minutes. HTTP status code: %d", responseCode);
                            if (responseCode.intValue() == 403) {
                                format = paradise.pa.l.f(client.f.getErrorStream());
                            }
                            new paradise.oa.e(responseCode.intValue(), 0, format);
                            client.g();
                        } else {
                            client.h();
                        }
                    }
                    client.f = null;
                    client.g = null;
                    return paradise.b4.a.k(null);
                }
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public final void invoke(Object obj) {
        // Every mode passes first as a ge and obj as an ie to nh0.a. mode only picks the type
        // second is cast to (i55, j73, oi5 or c24), and that cast selects the overload.
        switch (mode) {
            case 0:
                nh0.a((ge) first, (i55) second, (ie) obj);
                return;
            case 1:
                nh0.a((ge) first, (j73) second, (ie) obj);
                return;
            case 2:
                nh0.a((ge) first, (oi5) second, (ie) obj);
                return;
            default:
                nh0.a((ge) first, (c24) second, (ie) obj);
                return;
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The generic cast is erased, so any Throwable is thrown here as is. The RuntimeException
        // return type is never produced; it lets callers write throw sneakyThrow(...) to satisfy
        // the compiler.
        throw (T) thrown;
    }
}

/*
 * Supplier2 holding up to three captured objects whose types depend on kind; invoke casts them and
 * runs one of seven actions. Kinds 0 to 3 forward the objects to static helpers. Kind 4
 * unregisters a network callback when a flag is set. Kind 5 writes worker progress to the work
 * database between calls to b, p and f. Kind 6 marks a navigation transition complete for an
 * exiting entry.
 */
package paradise.dispatch2;

import android.net.ConnectivityManager;
import android.util.Log;

import androidx.work.impl.model.WorkProgress;

import java.util.List;
import java.util.UUID;

import paradise.core.Unit;
import paradise.fragmentapp.Fragment;
import paradise.functions.Function1;
import paradise.functions.Supplier2;
import paradise.navfragment.NavigationHost;
import paradise.navigation.Entry;
import paradise.navigation.TransitionTracker;
import paradise.progress.NetworkCallback;
import paradise.progress.NetworkRequestConstraintController;
import paradise.refs.BooleanHolder;
import paradise.support2.Logger;
import paradise.support2.WorkData;
import paradise.support2.WorkState;
import paradise.util.ColorUtil;
import paradise.u3.DatabaseAction;
import paradise.u3.WorkDb;
import paradise.workutils.WorkProgressUpdater;

import yads.b81;
import yads.fm3;
import yads.gq5;
import yads.hy3;
import yads.kg;
import yads.ky1;
import yads.qi2;
import yads.qy1;
import yads.u54;

public final class WorkTask implements Supplier2 {
    /**
     * Selects the branch in invoke and fixes the expected types of target, argument and extra; a
     * mismatch surfaces as ClassCastException.
     */
    public final int kind;
    public final Object target;
    public final Object argument;
    public final Object extra;

    public WorkTask(Object target, int kind, Object argument, Object extra) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
        this.extra = extra;
    }

    /**
     * Fixes kind to 6 so invoke reaches the default branch; host is not stored, only entry,
     * fragment and tracker.
     */
    public WorkTask(NavigationHost host, Entry entry, Fragment fragment, TransitionTracker tracker) {
        this.kind = 6;
        this.target = entry;
        this.argument = fragment;
        this.extra = tracker;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                // Kinds 0 to 3 each pass target, argument and extra in that order to a static
                // method and return its result.
                return fm3.a((u54) this.target, (qi2) this.argument,
                        (fm3) this.extra);
            case 1:
                return hy3.a((hy3) this.target, (b81) this.argument,
                        (List) this.extra);
            case 2:
                return kg.a((gq5) this.target, (kg) this.argument,
                        (String) this.extra);
            case 3:
                return ky1.a((Function1) this.target, (ky1) this.argument,
                        (qy1) this.extra);
            case 4: {
                BooleanHolder observedState = (BooleanHolder) this.target;
                ConnectivityManager connectivityManager = (ConnectivityManager) this.argument;
                NetworkCallback callback = (NetworkCallback) this.extra;

                // The holder's flag gates the unregister call; when it is false nothing is logged
                // or unregistered, and Unit is still returned.
                if (observedState.value) {
                    Logger.get().info(NetworkRequestConstraintController.TAG, "NetworkRequestConstraintController unregister callback");
                    connectivityManager.unregisterNetworkCallback(callback);
                }
                return Unit.INSTANCE;
            }
            case 5: {
                WorkProgressUpdater updater = (WorkProgressUpdater) this.target;
                UUID id = (UUID) this.argument;
                WorkData progress = (WorkData) this.extra;

                // The WorkSpec is looked up by the UUID's string form, which is also stored in the
                // new WorkProgress.
                String workSpecId = id.toString();
                Logger.get().info(WorkProgressUpdater.TAG, "Updating progress for " + id + " (" + progress + ")");
                androidx.work.impl.WorkDatabase workDatabase = updater.workDatabase;
                // b is called before the try; p runs only after the body completes; f runs on both
                // the failing and the normal path.
                workDatabase.b();
                try {
                    androidx.work.impl.model.WorkSpec workSpec = workDatabase.w().d(workSpecId);
                    // A null lookup is a caller error; the IllegalStateException is caught below,
                    // logged and rethrown.
                    if (workSpec == null) {
                        throw new IllegalStateException("Calls to setProgressAsync() must complete before a ListenableWorker signals completion of work by returning an instance of Result.");
                    }

                    // Progress is written only when workSpec.b equals WorkState.RUNNING; any other
                    // value just logs a warning, and p and f still run.
                    if (workSpec.b == WorkState.RUNNING) {
                        WorkProgress workProgress = new WorkProgress(workSpecId, progress);
                        WorkDb workProgressDao = workDatabase.v();
                        // DatabaseAction kind 3 carries the DAO and the new progress row;
                        // runWithDatabase receives the DAO's database with flags false and true.
                        ColorUtil.runWithDatabase(workProgressDao.database, false, true,
                                new DatabaseAction(workProgressDao, workProgress, 3));
                    } else {
                        Logger.get().warning(WorkProgressUpdater.TAG, "Ignoring setProgressAsync(...). WorkSpec (" + workSpecId + ") is not in a RUNNING state.");
                    }
                    workDatabase.p();
                } catch (Throwable throwable) {
                    try {
                        Logger.get().error(WorkProgressUpdater.TAG, "Error updating Worker progress", throwable);
                        throw throwable;
                    } finally {
                        workDatabase.f();
                    }
                }
                // On the normal path f runs here, and null rather than Unit is returned.
                workDatabase.f();
                return null;
            }
            default: {
                // Also reached for any kind outside 0 to 5.
                Entry exitingEntry = (Entry) this.target;
                Fragment fragment = (Fragment) this.argument;
                TransitionTracker transitionTracker = (TransitionTracker) this.extra;

                // Logging happens only when NavigationHost reports debug enabled; markComplete
                // runs either way.
                if (NavigationHost.isDebugEnabled()) {
                    Log.v("FragmentNavigator", "Marking transition complete for entry " + exitingEntry
                            + " due to fragment " + fragment + " viewmodel being cleared");
                }

                transitionTracker.markComplete(exitingEntry);
                return Unit.INSTANCE;
            }
        }
    }
}

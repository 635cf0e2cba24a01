/*
 * Callback pair for Firebase Remote Config tasks. h handles an activation task: it resets the
 * cached config, deletes the stored file, forwards experiment data and rollout state, and returns
 * whether task.j() held. onComplete handles a fetch task. When task.j() holds, it records the
 * time, starts two follow-up tasks, copies the temporary-pro flag into TempProState and revokes an
 * accepted grant once access is off. Otherwise it revokes the grant only when the last recorded
 * update is more than five days old.
 */
package paradise.billing2;

import android.content.SharedPreferences;
import android.util.Log;

import com.google.android.gms.tasks.Task;

import java.util.Set;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONException;

import paradise.config2.AppPreferences;
import paradise.pa.o;
import paradise.sg.n0;
import paradise.util.StorageHelper;

public final class RemoteConfigCallback implements paradise.m7.c, paradise.m7.a {

    public final paradise.oa.a config;

    public RemoteConfigCallback(paradise.oa.a config) {
        this.config = config;
    }

    @Override
    public Object h(Task task) {
        paradise.oa.a remoteConfig = this.config;
        boolean z = true;
        if (task.j()) {
            paradise.pa.e cacheClient = remoteConfig.c;
            synchronized (cacheClient) {
                cacheClient.c = paradise.b4.a.k(null);
            }
            o storageClient = cacheClient.b;
            synchronized (storageClient) {
                storageClient.a.deleteFile(storageClient.b);
            }
            paradise.pa.f container = (paradise.pa.f) task.h();
            // A null container only logs. The method still returns true, because the result
            // reflects task.j() alone.
            if (container == null) {
                Log.e("FirebaseRemoteConfig", "Activated configs written to disk are null.");
            } else {
                JSONArray experiments = container.d;
                paradise.c9.c abTesting = remoteConfig.a;
                // A failure here is logged and does not stop the rollout publishing below.
                if (abTesting != null) {
                    try {
                        abTesting.c(paradise.oa.a.d(experiments));
                    } catch (paradise.c9.a e) {
                        Log.w("FirebaseRemoteConfig", "Could not update ABT experiments.", e);
                    } catch (JSONException e) {
                        Log.e("FirebaseRemoteConfig", "Could not parse ABT experiments from the JSON response.", e);
                    }
                }
                paradise.a7.a handler = remoteConfig.h;
                try {
                    // If building the rollouts state throws, no subscriber is notified. Otherwise
                    // each subscriber gets the same state through the executor in handler.e.
                    paradise.sa.d rolloutsState = ((paradise.qa.a) handler.d_2).h(container);
                    for (paradise.l9.b subscriber : (Set<paradise.l9.b>) handler.f_2) {
                        ((Executor) handler.e).execute(new paradise.qa.b(subscriber, rolloutsState, 0));
                    }
                } catch (paradise.oa.c e) {
                    Log.w("FirebaseRemoteConfig", "Exception publishing RolloutsState to subscribers. Continuing to listen for changes.", e);
                }
            }
        } else {
            z = false;
        }
        return Boolean.valueOf(z);
    }

    @Override
    public void onComplete(Task task) {
        n0 stateFlow = TempProState.stateFlow;
        paradise.dg.k.g(task, "task");
        if (task.j()) {
            AppPreferences.INSTANCE.getClass();
            SharedPreferences.Editor editorEdit = AppPreferences.prefs.edit();
            editorEdit.putLong("pref_last_remote_config_update", System.currentTimeMillis());
            editorEdit.apply();
            Task[] tasks = new Task[2];
            Task firstTask = tasks[0] = this.config.c.b();
            Task secondTask = tasks[1] = this.config.d.b();
            paradise.b4.a.E(tasks).f(this.config.b, new paradise.a5.b(this.config, 11, firstTask, secondTask));
            // The plain flag is overwritten on every completion that passes task.j().
            TempProState.tempProAccess = this.config.a();
            StorageHelper.logInfo("RemoteConfigRepository", "TempProUserRegion = ".concat(this.config.b("UserRegion")));
            StorageHelper.logInfo("RemoteConfigRepository", "TempProAccess = " + this.config.a());
            StorageHelper.logInfo("RemoteConfigRepository", "TempProPurchaseMessage = ".concat(this.config.b("TempProPurchaseMessage")));
            boolean z = TempProState.tempProAccess;
            // Revokes only when remote access is off and the user had accepted. If access is on,
            // or nothing was accepted, nothing changes.
            if (!z && TempProState.readTempProAccepted() && TempProState.readTempProAccepted()) {
                TempProState.revokeTempPro();
                return;
            }
            return;
        }
        StorageHelper.logInfo("RemoteConfigRepository", "TempProAccess = NO INFO");
        long jCurrentTimeMillis = System.currentTimeMillis();
        AppPreferences.INSTANCE.getClass();
        // A missing timestamp reads as 0, so the difference equals the current epoch time and the
        // grant is revoked. Otherwise revocation needs more than 5*86400000 = 432000000 ms since
        // the last recorded update.
        if (jCurrentTimeMillis - AppPreferences.prefs.getLong("pref_last_remote_config_update", 0L) > TimeUnit.DAYS.toMillis(5L)) {
            TempProState.revokeTempPro();
        }
    }
}

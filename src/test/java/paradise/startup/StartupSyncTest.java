/*
 * Starts MainActivity under Robolectric and reports whether app startup queued any unique work
 * named "cloud_sync". setUp installs a real WorkManagerImpl and starts a local CloudDiskServer,
 * whose base URL reaches the app through the "cloud.api.base" system property. It also stores an
 * account with the server's token and turns sync on. syncQueuedAfterStart launches the activity
 * and waits until the app scope has no running child coroutines and WorkManager's background
 * executor has run every earlier task; only then does it query the work. tearDown takes the
 * activity down and undoes the server and the property.
 */
package paradise.startup;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import androidx.lifecycle.ProcessLifecycleOwnerInitializer;
import androidx.work.Configuration;
import androidx.work.WorkManager;
import androidx.work.impl.WorkManagerImpl;
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor;

import com.garrorel.crossstitch.MainActivity;
import com.garrorel.crossstitch.MyApp;
import com.garrorel.crossstitch.ui.fragments.BrowserTestSupport;

import kotlinx.coroutines.Job;
import kotlinx.coroutines.JobKt;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;

import paradise.billing2.BillingRepository;
import paradise.billing3.PurchaseOption;
import paradise.cloud.stub.CloudDiskServer;
import paradise.config2.AppPreferences;
import paradise.sync2.SyncSettingsViewModel;

/** Cloud sync at app start: queued as "cloud_sync" for a signed-in account with sync turned on, behind the cloud-sync purchase. */
@RunWith(RobolectricTestRunner.class)
public class StartupSyncTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();
    CloudDiskServer disk;
    ActivityController<MainActivity> started;
    Context context;

    @Before
    public void setUp() throws Exception {
        context = RuntimeEnvironment.getApplication();
        ShadowEnvironment.addExternalDir("external");
        Configuration config = new Configuration.Builder().build();
        // Installs a real WorkManagerImpl with default configuration as the instance
        // WorkManager.getInstance returns, before any activity exists, so whatever startup
        // enqueues lands where syncQueuedAfterStart looks for it.
        WorkManagerImpl.setDelegate(new WorkManagerImpl(context, config, new WorkManagerTaskExecutor(config.getTaskExecutor())));
        // The server accepts the same token string that is stored below as the access token.
        disk = new CloudDiskServer(tmp.newFolder("disk"), "token-from-sign-in");
        System.setProperty("cloud.api.base", disk.baseUrl());
        // clear() drops values left by an earlier test, and commit writes synchronously, so the
        // account and token are in place before sync is switched on.
        AppPreferences.prefs.edit().clear().putString("account_name", "user@example.com")
                .putString("sync_yandex_disk_access_token", "token-from-sign-in").commit();
        // sync turned on in the sync settings
        new SyncSettingsViewModel().setSyncEnabled(true);
    }

    @After
    public void tearDown() {
        com.garrorel.crossstitch.ui.fragments.BrowserTestSupport.finishRowTasks();
        // the app goes to the background again (the process lifecycle stops after its delay)
        if (started != null) {
            started.pause().stop().destroy();
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        }
        disk.stop();
        System.clearProperty("cloud.api.base");
    }

    boolean syncQueuedAfterStart() throws Exception {
        // the host part: Robolectric creates no manifest providers, the device creates this one before the app starts
        Robolectric.setupContentProvider(ProcessLifecycleOwnerInitializer.class);
        // setup() drives the activity through create, start and resume, which is what runs the
        // startup code under test.
        started = Robolectric.buildActivity(MainActivity.class).setup();
        // the start's coroutine runs in the app scope: it has ended when the scope has no child left
        Job scope = JobKt.getJob(MyApp.instance.appScope.getCoroutineContext());
        BrowserTestSupport.waitFor("the start to end", () -> !scope.getChildren().iterator().hasNext());
        // what it queued is written on WorkManager's serial background executor, before this
        CountDownLatch written = new CountDownLatch(1);
        // The executor runs tasks one at a time, so this countdown runs only after any write
        // queued before it; if it has not run within 15 seconds the assertion fails the test.
        WorkManagerImpl.getInstance(context).getWorkTaskExecutor().executeOnBackgroundThread(written::countDown);
        assertTrue(written.await(15, TimeUnit.SECONDS));
        // A WorkInfo in any state counts; get() blocks until the query's future completes.
        return !WorkManager.getInstance(context).getWorkInfosForUniqueWork("cloud_sync").get().isEmpty();
    }

    @Test
    public void startWithoutCloudSyncPurchaseQueuesNoSync() throws Exception {
        assertFalse(syncQueuedAfterStart());
    }

    @Test
    public void startQueuesCloudSyncOnceBought() throws Exception {
        // Must be cached before syncQueuedAfterStart, because the purchase is checked while the
        // activity starts.
        BillingRepository.cachePurchase(PurchaseOption.CLOUD_SYNC);
        assertTrue(syncQueuedAfterStart());
    }
}

package com.garrorel.crossstitch.ui.dialogs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.fragment.app.Fragment;
import androidx.work.Configuration;
import androidx.work.Constraints;
import androidx.work.ExistingWorkPolicy;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;
import androidx.work.impl.WorkManagerImpl;
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor;

import com.garrorel.crossstitch.MainActivity;
import com.garrorel.crossstitch.MyApp;
import com.garrorel.crossstitch.R;
import com.garrorel.crossstitch.db.AppDatabase;
import com.garrorel.crossstitch.db.FavoriteGroup;
import com.garrorel.crossstitch.sync.worker.CloudSyncWorker;
import com.garrorel.crossstitch.ui.dialogs.sync_settings.SyncSettingsDialog;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;

import paradise.billing2.BillingRepository;
import paradise.billing3.PurchaseOption;
import paradise.cloud.stub.CloudDiskServer;
import paradise.cloud.stub.SignInActivity;
import paradise.cloudsync.CloudSyncQueueRepository;
import paradise.config2.AppPreferences;
import paradise.config2.SyncPrefs;
import paradise.sync2.SyncFolderUiState;

/** The sync settings dialog, opened by the browser's sync action: the account button, sign in, the sync switch, sync one folder, cancel. */
@RunWith(RobolectricTestRunner.class)
public class SyncSettingsDialogTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();
    CloudDiskServer disk;
    MainActivity activity;

    @Before
    public void setUp() throws Exception {
        ShadowEnvironment.addExternalDir("external");
        Configuration config = new Configuration.Builder().build();
        WorkManagerImpl.setDelegate(new WorkManagerImpl(RuntimeEnvironment.getApplication(), config, new WorkManagerTaskExecutor(config.getTaskExecutor())));
        disk = new CloudDiskServer(tmp.newFolder("disk"), "token-from-sign-in");
        System.setProperty("cloud.api.base", disk.baseUrl());
        System.setProperty("cloud.auth.token", "token-from-sign-in");
        // not signed in, sync off, nothing bought
        AppPreferences.prefs.edit().clear().commit();
    }

    @After
    public void tearDown() {
        com.garrorel.crossstitch.ui.fragments.BrowserTestSupport.finishRowTasks();
        disk.stop();
        System.clearProperty("cloud.api.base");
        System.clearProperty("cloud.auth.token");
    }

    void waitFor(BooleanSupplier done) {
        com.garrorel.crossstitch.ui.fragments.BrowserTestSupport.waitFor("the sync dialog", done);
    }

    /** The way the browser root's sync button (paradise.helpers.FragmentClickListener) navigates. */
    SyncSettingsDialog openDialog() {
        activity.navController.navigate(R.id.action_pattern_browser_to_sync_settings_dialog);
        ShadowLooper.idleMainLooper();
        Fragment host = activity.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment);
        return (SyncSettingsDialog) host.getChildFragmentManager().getFragments().stream()
                .filter(f -> f instanceof SyncSettingsDialog).findFirst().get();
    }

    @SuppressWarnings("unchecked")
    static SyncFolderUiState row(SyncSettingsDialog dialog, String groupOrCloudName) {
        for (SyncFolderUiState row : (List<SyncFolderUiState>) dialog.adapter.items) {
            if (row.groupName.equals(groupOrCloudName) || row.cloudFolderName.equals(groupOrCloudName)) return row;
        }
        return null;
    }

    @Test
    public void accountButtonOffersThePurchaseBeforeSignIn() {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        openDialog().tvChangeProcess.performClick();
        ShadowLooper.idleMainLooper();
        assertNotNull(activity.getSupportFragmentManager().findFragmentByTag("PurchasesDialog"));
        assertNull(shadowOf(activity).getNextStartedActivityForResult());
    }

    @Test
    public void signInListsTheCloudFolders() throws Exception {
        disk.file("app:/Tulips").mkdirs();
        BillingRepository.cachePurchase(PurchaseOption.CLOUD_SYNC);
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ShadowActivity shadowActivity = shadowOf(activity);
        SyncSettingsDialog dialog = openDialog();
        dialog.tvChangeProcess.performClick();
        ShadowActivity.IntentForResult signIn = shadowActivity.getNextStartedActivityForResult();
        SignInActivity screen = Robolectric.buildActivity(SignInActivity.class, signIn.intent).setup().get();
        screen.signIn.performClick();
        shadowActivity.receiveResult(signIn.intent, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
        waitFor(() -> row(dialog, "Tulips") != null);
    }

    @Test
    public void syncSwitchTurnsGroupSyncOn() {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        SyncSettingsDialog dialog = openDialog();
        waitFor(() -> !dialog.getViewModel().stateStore.getValue().loading);
        dialog.cbSync.performClick();
        assertTrue(AppPreferences.prefs.getBoolean("sync_group_sync_enabled", false));
    }

    @Test
    public void syncingOneFolderSendsItsPatternAndShowsItsProgress() throws Exception {
        // a group "Lilies" with its local folder and pattern; bought and signed in, as the sign-in leaves it
        FavoriteGroup group = new FavoriteGroup(0, 1, "Lilies", false, true);
        group.id = (int) AppDatabase.getInstance().favoriteGroupDao().insert(group);
        File lilies = new File(MyApp.getStoragePath(), "Lilies");
        lilies.mkdirs();
        SyncToFolderTest.favourite(SyncToFolderTest.write(new File(lilies, "lily.xsd"), "lily"), group.id);
        BillingRepository.cachePurchase(PurchaseOption.CLOUD_SYNC);
        SyncPrefs.INSTANCE.setYandexDiskAccessToken("token-from-sign-in");
        SyncPrefs.INSTANCE.setYandexDiskAccountConnected(true);

        // its row's menu, "sync with the cloud", confirmed
        SyncSettingsDialog dialog = SyncToFolderTest.confirmFirstRowItem("Lilies");
        File sent = disk.file("app:/Lilies/lily.xsd");
        waitFor(sent::isFile);
        assertEquals("lily", new String(Files.readAllBytes(sent.toPath()), StandardCharsets.UTF_8));
        // the bar shows the worker's 1 of 1 and the state its message
        waitFor(() -> dialog.pbSync.getMax() == 1 && dialog.pbSync.getProgress() == 1);
        assertEquals(dialog.getString(R.string.cloud_sync_completed), dialog.getViewModel().stateStore.getValue().cloudSyncMessage);
    }

    @Test
    public void cancelStopsAWaitingSync() throws Exception {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        SyncSettingsDialog dialog = openDialog();
        // A sync waiting to run (held back until charging) shows the cancel button, which stops it.
        File iris = tmp.newFile("iris.xsd");
        kotlinx.coroutines.BuildersKt.runBlocking(kotlinx.coroutines.Dispatchers.getIO(), (scope, c) -> CloudSyncQueueRepository.INSTANCE.enqueueUpload(iris, "app:/iris.xsd", "pattern", 10, c));
        WorkManager.getInstance(activity).enqueueUniqueWork("cloud_sync", ExistingWorkPolicy.REPLACE, new OneTimeWorkRequest.Builder(CloudSyncWorker.class)
                .setConstraints(new Constraints.Builder().setRequiresCharging(true).build()).build());
        waitFor(() -> dialog.btnCancel.getVisibility() == View.VISIBLE);
        dialog.btnCancel.performClick();
        waitFor(() -> dialog.btnCancel.getVisibility() == View.GONE);
        assertEquals(WorkInfo.State.CANCELLED, WorkManager.getInstance(activity).getWorkInfosForUniqueWork("cloud_sync").get().get(0).getState());
        assertTrue(!disk.file("app:/iris.xsd").exists());
        waitFor(() -> AppDatabase.getInstance().syncQueueDao().countPending() == 0);
    }

    static ListView findList(View view) {
        if (view instanceof ListView) return (ListView) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                ListView found = findList(((ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }
}

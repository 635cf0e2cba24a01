package com.garrorel.crossstitch.ui.dialogs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.PopupWindow;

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
import com.garrorel.crossstitch.db.FavoritePattern;
import com.garrorel.crossstitch.db.PatternInfo;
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
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;

import paradise.billing2.BillingRepository;
import paradise.billing3.PurchaseOption;
import paradise.cloud.stub.CloudDiskServer;
import paradise.cloud.stub.SignInActivity;
import paradise.cloudsync.CloudSyncQueueRepository;
import paradise.config2.AppPreferences;
import paradise.sync2.SyncFolderUiState;

/** The sync settings dialog, opened by the browser's sync action: sign in, the folders against the cloud, sync one folder, cancel. */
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
    public void signInListsCloudFoldersSyncsOneFolderAndCancels() throws Exception {
        // a group "Lilies" with its local folder and pattern; "Tulips" is only in the cloud
        FavoriteGroup group = new FavoriteGroup(0, 1, "Lilies", false, true);
        group.id = (int) AppDatabase.getInstance().favoriteGroupDao().insert(group);
        File lilies = new File(MyApp.getStoragePath(), "Lilies");
        lilies.mkdirs();
        File lily = new File(lilies, "lily.xsd");
        Files.write(lily.toPath(), "lily".getBytes(StandardCharsets.UTF_8));
        int patternId = (int) AppDatabase.getInstance().patternInfoDao().insertInfo(new PatternInfo(0, lily.getAbsolutePath(), "lily", 2, 2, 4, 0, 0));
        AppDatabase.getInstance().favoritePatternDao().insert(new FavoritePattern(0, patternId, group.id, 1, 0));
        disk.file("app:/Tulips").mkdirs();
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ShadowActivity shadowActivity = shadowOf(activity);

        // Behind the cloud-sync purchase the account button offers the purchase, no sign-in.
        SyncSettingsDialog dialog = openDialog();
        dialog.tvChangeProcess.performClick();
        ShadowLooper.idleMainLooper();
        assertNotNull(activity.getSupportFragmentManager().findFragmentByTag("PurchasesDialog"));
        assertNull(shadowActivity.getNextStartedActivityForResult());
        activity.navController.popBackStack();

        // Bought: the user signs in through the sign-in screen, and the cloud folders are listed.
        BillingRepository.cachePurchase(PurchaseOption.CLOUD_SYNC);
        SyncSettingsDialog signedIn = openDialog();
        signedIn.tvChangeProcess.performClick();
        ShadowActivity.IntentForResult signIn = shadowActivity.getNextStartedActivityForResult();
        SignInActivity screen = Robolectric.buildActivity(SignInActivity.class, signIn.intent).setup().get();
        screen.signIn.performClick();
        shadowActivity.receiveResult(signIn.intent, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
        waitFor(() -> row(signedIn, "Tulips") != null && row(signedIn, "Lilies").cloudFoldersLoaded && !signedIn.getViewModel().stateStore.getValue().loading);
        assertNull(row(signedIn, "Tulips").file);
        assertEquals(lilies, row(signedIn, "Lilies").file);
        signedIn.cbSync.performClick();
        assertTrue(AppPreferences.prefs.getBoolean("sync_group_sync_enabled", false));

        // Sync one folder: its row's menu, "sync with the cloud", confirmed; its pattern reaches the cloud.
        int position = ((List<?>) signedIn.adapter.items).indexOf(row(signedIn, "Lilies"));
        signedIn.rvOptions.measure(0, 0);
        signedIn.rvOptions.layout(0, 0, 3000, 2000);
        signedIn.rvOptions.findViewHolderForAdapterPosition(position).itemView.performClick();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ListView items = findList(popup.getContentView());
        items.performItemClick(null, 0, 0);
        ShadowLooper.idleMainLooper();
        ((android.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        File sent = disk.file("app:/Lilies/lily.xsd");
        waitFor(sent::isFile);
        assertEquals("lily", new String(Files.readAllBytes(sent.toPath()), StandardCharsets.UTF_8));

        // A sync waiting to run (held back until charging) shows the cancel button, which stops it.
        waitFor(() -> signedIn.btnCancel.getVisibility() == View.GONE);
        File iris = tmp.newFile("iris.xsd");
        kotlinx.coroutines.BuildersKt.runBlocking(kotlinx.coroutines.Dispatchers.getIO(), (scope, c) -> CloudSyncQueueRepository.INSTANCE.enqueueUpload(iris, "app:/iris.xsd", "pattern", 10, c));
        WorkManager.getInstance(activity).enqueueUniqueWork("cloud_sync", ExistingWorkPolicy.REPLACE, new OneTimeWorkRequest.Builder(CloudSyncWorker.class)
                .setConstraints(new Constraints.Builder().setRequiresCharging(true).build()).build());
        waitFor(() -> signedIn.btnCancel.getVisibility() == View.VISIBLE);
        signedIn.btnCancel.performClick();
        waitFor(() -> signedIn.btnCancel.getVisibility() == View.GONE);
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

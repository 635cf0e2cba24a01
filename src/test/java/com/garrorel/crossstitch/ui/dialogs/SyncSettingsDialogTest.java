/*
 * Exercises the browser's sync settings dialog in MainActivity under Robolectric, against a local
 * CloudDiskServer backed by a temporary folder. setUp points the cloud client at that server
 * through system properties and installs a WorkManager instance so queued sync work can run. It
 * also clears the preferences so each test starts signed out with sync off, and tearDown stops the
 * server and removes the properties. Tests open the dialog through the navigation action, then
 * drive the account button, the sign-in screen's result, the sync switch, the row and header popup
 * menus and the cancel button. They poll the adapter's rows, the view model's stateStore and the
 * files on disk until these settle. Purchases are cached with BillingRepository, and sign-in is
 * either performed or written straight into SyncPrefs.
 */
package com.garrorel.crossstitch.ui.dialogs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.SystemClock;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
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

import paradise.backup2.PurchasesDialog;
import paradise.billing2.BillingRepository;
import paradise.billing3.PurchaseOption;
import paradise.cloud.stub.CloudDiskServer;
import paradise.cloud.stub.SignInActivity;
import paradise.cloudsync.CloudSyncQueueRepository;
import paradise.config2.AppPreferences;
import paradise.config2.SyncPrefs;
import paradise.sync2.SyncFolderUiState;
import paradise.sync2.SyncStatus;

/**
 * The sync settings dialog, opened by the browser's sync action: the account button and the purchases, sign in and the folder list, the
 * sync switch, sync one folder, the header's menu, cancel.
 */
@RunWith(RobolectricTestRunner.class)
public class SyncSettingsDialogTest {
    /**
     * Holds the server's storage as well as the local files some tests create.
     */
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();
    /**
     * Folders under app:/ on this server are what the dialog lists as cloud folders; disk.file
     * maps such a path to a local File.
     */
    CloudDiskServer disk;
    /**
     * Assigned by each test rather than in setUp, so purchases and database rows can be prepared
     * before the activity starts; tests that open the dialog through SyncToFolderTest leave it
     * null.
     */
    MainActivity activity;

    @Before
    public void setUp() throws Exception {
        // Provides an external storage directory for the local folders the tests create.
        ShadowEnvironment.addExternalDir("external");
        Configuration config = new Configuration.Builder().build();
        // Installs a real WorkManagerImpl with default configuration as the process-wide instance,
        // so WorkManager.getInstance works and enqueued CloudSyncWorker jobs run.
        WorkManagerImpl.setDelegate(new WorkManagerImpl(RuntimeEnvironment.getApplication(), config, new WorkManagerTaskExecutor(config.getTaskExecutor())));
        // The server accepts the same token that the property below and SyncPrefs carry, so the
        // app's requests authenticate.
        disk = new CloudDiskServer(tmp.newFolder("disk"), "token-from-sign-in");
        // System properties outlive a test, which is why tearDown clears them.
        System.setProperty("cloud.api.base", disk.baseUrl());
        System.setProperty("cloud.auth.token", "token-from-sign-in");
        // not signed in, sync off, nothing bought
        AppPreferences.prefs.edit().clear().commit();
    }

    @After
    public void tearDown() {
        // Finishes the browser's pending row tasks first, then stops the server and clears the
        // properties set in setUp.
        com.garrorel.crossstitch.ui.fragments.BrowserTestSupport.finishRowTasks();
        disk.stop();
        System.clearProperty("cloud.api.base");
        System.clearProperty("cloud.auth.token");
    }

    /**
     * Polls the condition through BrowserTestSupport.waitFor, with a label for failure messages.
     */
    void waitFor(BooleanSupplier done) {
        com.garrorel.crossstitch.ui.fragments.BrowserTestSupport.waitFor("the sync dialog", done);
    }

    /** The way the browser root's sync button (paradise.helpers.FragmentClickListener) navigates. */
    SyncSettingsDialog openDialog() {
        activity.navController.navigate(R.id.action_pattern_browser_to_sync_settings_dialog);
        // Idling the main looper lets the navigation commit and the dialog attach.
        ShadowLooper.idleMainLooper();
        // The dialog is a child of the nav host fragment, not of the activity's fragment manager.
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
        // the test's own purchase of the organizer editor, cached on this device
        BillingRepository.cachePurchase(PurchaseOption.ORGANIZER_EDITOR);
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        SyncSettingsDialog dialog = openDialog();
        // The account button's text depends on the purchase check; with cloud sync not bought it
        // offers the purchase.
        waitFor(() -> dialog.tvChangeProcess.getText().toString().equals(dialog.getString(R.string.buy_cloud_sync)));
        dialog.tvChangeProcess.performClick();
        ShadowLooper.idleMainLooper();
        PurchasesDialog purchases = (PurchasesDialog) activity.getSupportFragmentManager().findFragmentByTag("PurchasesDialog");
        // Clicking the button opens PurchasesDialog on the activity's fragment manager and starts
        // no activity, so no sign-in begins.
        assertNull(shadowOf(activity).getNextStartedActivityForResult());
        RecyclerView list = purchases.contentView.findViewById(R.id.listPurchases);
        // An exact width and a bounded height lay out every purchase row, so getChildAt can reach
        // indices 0 to 3.
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1000, 4000);
        // Pro with its buy button, cloud sync, organizer editor, image converter: without Pro the others wait for it, but the cached one
        assertEquals(4, list.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, list.getChildAt(0).findViewById(R.id.btnBuyGooglePlay).getVisibility());
        assertEquals(activity.getString(R.string.available_after_pro_purchase), purchaseInfo(list, 1));
        // Index 2, the organizer editor, shows purchase_cached because of the purchase cached at
        // the start; indices 1 and 3 still wait for Pro.
        assertEquals(activity.getString(R.string.purchase_cached), purchaseInfo(list, 2));
        assertEquals(activity.getString(R.string.available_after_pro_purchase), purchaseInfo(list, 3));
        // no RuStore to install or sign in to
        assertEquals(View.GONE, purchases.contentView.findViewById(R.id.btnInstallRuStore).getVisibility());
    }

    /**
     * Reads a purchase row's info text; the row must already be laid out as a child of the list.
     */
    static String purchaseInfo(RecyclerView list, int row) {
        return ((TextView) list.getChildAt(row).findViewById(R.id.textPurchaseInfo)).getText().toString();
    }

    @SuppressWarnings("unchecked")
    @Test
    public void signInListsTheCloudFolders() throws Exception {
        // a group "roses" with a local folder "Roses"; the cloud's "Roses" holds the same file, "Tulips" is only in the cloud
        AppDatabase.getInstance().favoriteGroupDao().insert(new FavoriteGroup(0, 1, "roses", false, true));
        File roses = new File(MyApp.getStoragePath(), "Roses");
        roses.mkdirs();
        SyncToFolderTest.write(new File(roses, "rose.xsd"), "rose");
        // disk.file creates the cloud side directly in the server's folder.
        disk.file("app:/Roses").mkdirs();
        SyncToFolderTest.write(disk.file("app:/Roses/rose.xsd"), "rose");
        disk.file("app:/Tulips").mkdirs();
        // With cloud sync bought, the account button starts sign-in instead of offering the
        // purchase.
        BillingRepository.cachePurchase(PurchaseOption.CLOUD_SYNC);
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ShadowActivity shadowActivity = shadowOf(activity);
        SyncSettingsDialog dialog = openDialog();
        dialog.tvChangeProcess.performClick();
        // The click starts the sign-in activity for a result. The test runs that screen from the
        // captured intent, presses its button and hands its result code and intent back to the
        // dialog's activity, as the system would.
        ShadowActivity.IntentForResult signIn = shadowActivity.getNextStartedActivityForResult();
        SignInActivity screen = Robolectric.buildActivity(SignInActivity.class, signIn.intent).setup().get();
        screen.signIn.performClick();
        shadowActivity.receiveResult(signIn.intent, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
        // matched by name, ignoring case; the status pass marks the rows loading, then done
        waitFor(() -> row(dialog, "Tulips") != null && row(dialog, "roses").status == SyncStatus.AllSynced
                && ((List<SyncFolderUiState>) dialog.adapter.items).stream().noneMatch(r -> r.cloudFoldersLoading));
        SyncFolderUiState rosesRow = row(dialog, "roses");
        assertEquals("Roses", rosesRow.cloudFolderName);
        assertEquals(roses, rosesRow.file);
        // The group row took the cloud folder of the same name and its local folder, and it counts
        // the one cloud file.
        assertEquals(1, rosesRow.cloudFilesCount);
        SyncFolderUiState tulipsRow = row(dialog, "Tulips");
        assertNull(tulipsRow.group);
        assertNull(tulipsRow.file);
        // A folder that exists only in the cloud has a row with no group and no local folder, and
        // its status is NoSync.
        assertEquals(SyncStatus.NoSync, tulipsRow.status);
        assertTrue(((List<SyncFolderUiState>) dialog.adapter.items).get(0).isDefault);
    }

    @Test
    public void syncSwitchTurnsGroupSyncOn() {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        SyncSettingsDialog dialog = openDialog();
        // The switch is clicked only after loading ends, once the dialog has its state.
        waitFor(() -> !dialog.getViewModel().stateStore.getValue().loading);
        dialog.cbSync.performClick();
        // Turning sync on persists it under the sync_group_sync_enabled preference, read here with
        // a false default.
        assertTrue(AppPreferences.prefs.getBoolean("sync_group_sync_enabled", false));
    }

    @Test
    public void syncingOneFolderSendsItsPatternAndShowsItsProgress() throws Exception {
        // a group "Lilies" with its local folder and pattern; bought and signed in, as the sign-in leaves it
        FavoriteGroup group = new FavoriteGroup(0, 1, "Lilies", false, true);
        // The inserted id is kept so the pattern can be added to this group.
        group.id = (int) AppDatabase.getInstance().favoriteGroupDao().insert(group);
        File lilies = new File(MyApp.getStoragePath(), "Lilies");
        lilies.mkdirs();
        SyncToFolderTest.favourite(SyncToFolderTest.write(new File(lilies, "lily.xsd"), "lily"), group.id);
        BillingRepository.cachePurchase(PurchaseOption.CLOUD_SYNC);
        // Writes the token and the connected flag that a completed sign-in leaves, which skips the
        // sign-in screen.
        SyncPrefs.INSTANCE.setYandexDiskAccessToken("token-from-sign-in");
        SyncPrefs.INSTANCE.setYandexDiskAccountConnected(true);

        // its row's menu, "sync with the cloud", confirmed
        SyncSettingsDialog dialog = SyncToFolderTest.confirmFirstRowItem("Lilies");
        File sent = disk.file("app:/Lilies/lily.xsd");
        // The worker uploads in the background; the file appears on the server under the group's
        // folder name.
        waitFor(sent::isFile);
        assertEquals("lily", new String(Files.readAllBytes(sent.toPath()), StandardCharsets.UTF_8));
        // the bar shows the worker's 1 of 1 and the state its message
        waitFor(() -> dialog.pbSync.getMax() == 1 && dialog.pbSync.getProgress() == 1);
        assertEquals(dialog.getString(R.string.cloud_sync_completed), dialog.getViewModel().stateStore.getValue().cloudSyncMessage);
    }

    @Test
    public void headerMenuSendsAllFoldersAndDownloadsAllFiles() throws Exception {
        // a local folder "Irises" with its pattern, a cloud-only folder "Tulips" with one; bought and signed in
        File irises = new File(MyApp.getStoragePath(), "Irises");
        irises.mkdirs();
        SyncToFolderTest.write(new File(irises, "iris.xsd"), "iris");
        disk.file("app:/Tulips").mkdirs();
        SyncToFolderTest.write(disk.file("app:/Tulips/tulip.xsd"), "tulip");
        BillingRepository.cachePurchase(PurchaseOption.CLOUD_SYNC);
        SyncPrefs.INSTANCE.setYandexDiskAccessToken("token-from-sign-in");
        SyncPrefs.INSTANCE.setYandexDiskAccountConnected(true);
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        SyncSettingsDialog dialog = openDialog();

        // Uploads every local folder, so Irises arrives as app:/Irises.
        headerMenu(dialog, R.id.sync_all_folders_to_cloud);
        waitFor(disk.file("app:/Irises/iris.xsd")::isFile);
        // headerMenu first waits for the upload's unique work to finish, so the download starts
        // only after it.
        headerMenu(dialog, R.id.download_all_files_from_cloud);
        // Downloads land under the storage path, in a folder named after the cloud folder.
        File tulip = new File(MyApp.getStoragePath(), "Tulips/tulip.xsd");
        waitFor(tulip::isFile);
        assertEquals("tulip", new String(Files.readAllBytes(tulip.toPath()), StandardCharsets.UTF_8));
        // the bar shows the worker's 1 of 1, as after one folder's sync
        waitFor(() -> dialog.pbSync.getMax() == 1 && dialog.pbSync.getProgress() == 1);
    }

    /** Once the folders are listed and no sync runs, the header's menu cell, then the item. */
    void headerMenu(SyncSettingsDialog dialog, int itemId) throws Exception {
        // Requires the listing to be loaded, the cloud-only Tulips row to be present and no
        // cloud_sync work to be running, so the menu opens on a settled state.
        waitFor(() -> !dialog.getViewModel().stateStore.getValue().loading && row(dialog, "Tulips") != null
                && syncFinished());
        long now = SystemClock.uptimeMillis();
        // A down and an up at (5, 5) with the same timestamp are delivered straight to the header
        // view as a tap on its menu cell, which shows the popup.
        dialog.foldersHeader.onTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 5, 5, 0));
        dialog.foldersHeader.onTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 5, 5, 0));
        // The popup's list is searched for rather than assumed to be its content view.
        ListView items = findList(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView());
        // Clicks by position the item whose MenuItem id matches; the loop goes on after a match.
        for (int i = 0; i < items.getAdapter().getCount(); i++) {
            if (((MenuItem) items.getAdapter().getItem(i)).getItemId() == itemId) items.performItemClick(null, i, 0);
        }
    }

    boolean syncFinished() {
        try {
            // True once every WorkInfo of the unique cloud_sync work has finished. It is also true
            // when no such work exists, since allMatch on an empty stream is true. get() blocks on
            // the future.
            return WorkManager.getInstance(activity).getWorkInfosForUniqueWork("cloud_sync").get().stream().allMatch(w -> w.getState().isFinished());
        } catch (Exception e) {
            // Turns checked exceptions from the future into a test failure.
            throw new AssertionError(e);
        }
    }

    @Test
    public void cancelStopsAWaitingSync() throws Exception {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        SyncSettingsDialog dialog = openDialog();
        // A sync waiting to run (held back until charging) shows the cancel button, which stops it.
        File iris = tmp.newFile("iris.xsd");
        // enqueueUpload is a Kotlin suspend function; runBlocking on the IO dispatcher calls it
        // from Java and waits until the queue entry is written.
        kotlinx.coroutines.BuildersKt.runBlocking(kotlinx.coroutines.Dispatchers.getIO(), (scope, c) -> CloudSyncQueueRepository.INSTANCE.enqueueUpload(iris, "app:/iris.xsd", "pattern", 10, c));
        // REPLACE makes this the only cloud_sync work, which is the work the dialog watches.
        WorkManager.getInstance(activity).enqueueUniqueWork("cloud_sync", ExistingWorkPolicy.REPLACE, new OneTimeWorkRequest.Builder(CloudSyncWorker.class)
                .setConstraints(new Constraints.Builder().setRequiresCharging(true).build()).build());
        waitFor(() -> dialog.btnCancel.getVisibility() == View.VISIBLE);
        dialog.btnCancel.performClick();
        // Cancel cancels the unique work and hides the button, and the upload is never sent.
        waitFor(() -> dialog.btnCancel.getVisibility() == View.GONE);
        assertEquals(WorkInfo.State.CANCELLED, WorkManager.getInstance(activity).getWorkInfosForUniqueWork("cloud_sync").get().get(0).getState());
        assertTrue(!disk.file("app:/iris.xsd").exists());
        // The queued entry is also cleared, possibly after the cancel returns, so the test waits
        // for it.
        waitFor(() -> AppDatabase.getInstance().syncQueueDao().countPending() == 0);
    }

    /**
     * Depth-first search that returns the first ListView in the view tree, or null if there is
     * none; popup content may wrap its list in containers.
     */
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

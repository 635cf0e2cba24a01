/*
 * Runs cloud sync end to end under Robolectric. Queue repository calls are made on the IO
 * dispatcher, then the unique "cloud_sync" WorkManager job runs CloudSyncWorker against a
 * CloudDiskServer on loopback. setUp installs a real WorkManager, points the "cloud.api.base"
 * property at the server, stores the token the server accepts and empties the sync queue table.
 * tearDown stops the server and clears the property. Each test arranges files on the server or
 * locally, enqueues work, waits for a finished state in waitForSync, then checks files, database
 * rows or queue items.
 */
package com.garrorel.crossstitch.sync.worker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.robolectric.RuntimeEnvironment;
import androidx.work.Configuration;
import androidx.work.ExistingWorkPolicy;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;
import androidx.work.impl.WorkManagerImpl;
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor;

import com.garrorel.crossstitch.MyApp;
import com.garrorel.crossstitch.db.AppDatabase;
import com.garrorel.crossstitch.db.FavoriteGroup;
import com.garrorel.crossstitch.db.FavoritePattern;
import com.garrorel.crossstitch.db.PatternInfo;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.Dispatchers;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import paradise.cloud.stub.CloudDiskServer;
import paradise.cloudsync.CloudSyncQueueRepository;
import paradise.cloudsync.GroupSyncResult;
import paradise.config2.AppPreferences;

/** Cloud sync against the cloud-disk stand-in on loopback, with the token a sign-in hands over. */
@RunWith(RobolectricTestRunner.class)
public class CloudSyncTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();
    CloudDiskServer disk;
    Context context;

    @Before
    public void setUp() throws Exception {
        context = RuntimeEnvironment.getApplication();
        Configuration config = new Configuration.Builder().build();
        // Replacing the delegate makes WorkManager.getInstance(context) return this instance. Its
        // executor runs workers off the test thread, which is why waitForSync has to poll.
        WorkManagerImpl.setDelegate(new WorkManagerImpl(context, config, new WorkManagerTaskExecutor(config.getTaskExecutor())));
        // The server is built with the same token string that is stored below, and a different
        // token, as in the rejected-token test, gets HTTP 401.
        disk = new CloudDiskServer(tmp.newFolder("disk"), "token-from-sign-in");
        System.setProperty("cloud.api.base", disk.baseUrl());
        // commit writes synchronously, so the token is stored before any sync code reads it.
        AppPreferences.prefs.edit().putString("sync_yandex_disk_access_token", "token-from-sign-in").commit();
        // With the queue emptied, getAll().get(0) in the rejected-token test sees only the item
        // that test enqueued.
        AppDatabase.getInstance().syncQueueDao().clear();
    }

    @After
    public void tearDown() {
        disk.stop();
        System.clearProperty("cloud.api.base");
    }

    /**
     * Polls up to 200 times at 50 ms, about ten seconds, idling the main looper each round so
     * main-thread callbacks can run. It looks only at the first WorkInfo for the unique name.
     */
    WorkInfo.State waitForSync() throws Exception {
        for (int i = 0; i < 200; i++) {
            ShadowLooper.idleMainLooper();
            List<WorkInfo> infos = WorkManager.getInstance(context).getWorkInfosForUniqueWork("cloud_sync").get();
            if (!infos.isEmpty() && infos.get(0).getState().isFinished()) {
                return infos.get(0).getState();
            }
            Thread.sleep(50);
        }
        throw new AssertionError("cloud sync did not finish");
    }

    /**
     * Blocks the test thread until the suspend call, written as a Kotlin lambda taking the scope
     * and continuation, returns on Dispatchers.IO. The result comes back as Object and callers
     * cast it.
     */
    static Object run(kotlin.jvm.functions.Function2<kotlinx.coroutines.CoroutineScope, kotlin.coroutines.Continuation<? super Object>, Object> block) throws Exception {
        return BuildersKt.runBlocking(Dispatchers.getIO(), block);
    }

    @Test
    public void cloudFileArrivesInAppFolderWithItsProgress() throws Exception {
        // disk.file maps an app:/ path to the server's backing folder, so writing there puts files
        // in the cloud.
        File remote = disk.file("app:/Tulips");
        remote.mkdirs();
        Files.write(new File(remote, "tulip.xsd").toPath(), "tulip pattern".getBytes(StandardCharsets.UTF_8));
        Files.write(new File(remote, "tulip.xsd.hvn").toPath(), "{\"progress\":{\"stitches\":{\"count\":5}}}".getBytes(StandardCharsets.UTF_8));
        // The local target does not exist yet and sits in a folder named after the group inside
        // the app directory.
        File local = new File(new File(MyApp.ensureAppDirectory(), "Tulips"), "tulip.xsd");
        int groupId = (int) AppDatabase.getInstance().favoriteGroupDao().insert(new FavoriteGroup(0, 0, "Tulips", false, true));
        PatternInfo info = new PatternInfo(0, local.getAbsolutePath(), "tulip", 4, 5, 20, 0, 0);
        info.id = (int) AppDatabase.getInstance().patternInfoDao().insertInfo(info);
        AppDatabase.getInstance().favoritePatternDao().insert(new FavoritePattern(0, info.id, groupId, 1, 0));

        // The repository call runs before the worker is enqueued, so there is queued work when the
        // worker starts.
        run((scope, c) -> CloudSyncQueueRepository.INSTANCE.downloadPatternIfNeeded(info, c));
        // KEEP leaves an already pending "cloud_sync" job in place rather than starting a second
        // one.
        WorkManager.getInstance(context).enqueueUniqueWork("cloud_sync", ExistingWorkPolicy.KEEP, OneTimeWorkRequest.from(CloudSyncWorker.class));

        assertEquals(WorkInfo.State.SUCCEEDED, waitForSync());
        assertEquals("tulip pattern", new String(Files.readAllBytes(local.toPath()), StandardCharsets.UTF_8));
        assertTrue(new File(local.getPath() + ".hvn").isFile());
        // The record is found by the absolute path, so the path stored in the PatternInfo above
        // must match local exactly for the progress update to land.
        assertEquals(25.0, AppDatabase.getInstance().patternInfoDao().findByPath(local.getAbsolutePath()).progress, 0.0);
    }

    @Test
    public void rejectedTokenFailsTheRunAndKeepsTheItem() throws Exception {
        // Overrides the token from setUp with one the server refuses.
        AppPreferences.prefs.edit().putString("sync_yandex_disk_access_token", "expired").commit();
        File pattern = tmp.newFile("aster.xsd");
        Files.write(pattern.toPath(), "aster".getBytes(StandardCharsets.UTF_8));
        run((scope, c) -> CloudSyncQueueRepository.INSTANCE.enqueueUpload(pattern, "app:/aster.xsd", "pattern", 10, c));
        WorkManager.getInstance(context).enqueueUniqueWork("cloud_sync", ExistingWorkPolicy.KEEP, OneTimeWorkRequest.from(CloudSyncWorker.class));

        // A 401 ends the run as FAILED. The queue item stays in the table with status "failed",
        // one attempt, and the HTTP status in its error text.
        assertEquals(WorkInfo.State.FAILED, waitForSync());
        com.garrorel.crossstitch.sync.data.SyncQueueItem item = AppDatabase.getInstance().syncQueueDao().getAll().get(0);
        assertEquals("failed", item.status);
        assertEquals(1, item.attempts);
        assertTrue(item.lastError, item.lastError.contains("HTTP 401"));
    }

    @Test
    public void syncingOneGroupSendsItsFilesAndFetchesTheCloudOnes() throws Exception {
        FavoriteGroup group = new FavoriteGroup(0, 1, "Lilies", false, true);
        group.id = (int) AppDatabase.getInstance().favoriteGroupDao().insert(group);
        File folder = tmp.newFolder("Lilies");
        File lily = new File(folder, "lily.xsd");
        Files.write(lily.toPath(), "lily".getBytes(StandardCharsets.UTF_8));
        Files.write(new File(folder, "lily.xsd.hvn").toPath(), "{}".getBytes(StandardCharsets.UTF_8));
        int patternId = (int) AppDatabase.getInstance().patternInfoDao().insertInfo(new PatternInfo(0, lily.getAbsolutePath(), "lily", 2, 2, 4, 0, 0));
        AppDatabase.getInstance().favoritePatternDao().insert(new FavoritePattern(0, patternId, group.id, 1, 0));
        File remote = disk.file("app:/Lilies");
        remote.mkdirs();
        Files.write(new File(remote, "iris.xsd").toPath(), "iris".getBytes(StandardCharsets.UTF_8));

        // The assertEquals below relies on GroupSyncResult comparing by value.
        GroupSyncResult result = (GroupSyncResult) run((scope, c) -> CloudSyncQueueRepository.INSTANCE.syncGroup(group, folder, null, true, false, c));
        // The checks after waitForSync cover both directions: lily and its .hvn reach the server,
        // and iris reaches the local folder.
        WorkManager.getInstance(context).enqueueUniqueWork("cloud_sync", ExistingWorkPolicy.KEEP, OneTimeWorkRequest.from(CloudSyncWorker.class));

        assertEquals(new GroupSyncResult(2, 1), result);
        assertEquals(WorkInfo.State.SUCCEEDED, waitForSync());
        assertEquals("lily", new String(Files.readAllBytes(disk.file("app:/Lilies/lily.xsd").toPath()), StandardCharsets.UTF_8));
        assertTrue(disk.file("app:/Lilies/lily.xsd.hvn").isFile());
        assertEquals("iris", new String(Files.readAllBytes(new File(folder, "iris.xsd").toPath()), StandardCharsets.UTF_8));
    }
}

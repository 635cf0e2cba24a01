package paradise.sync2;

import com.garrorel.crossstitch.ui.fragments.BrowserTestSupport;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.garrorel.crossstitch.MyApp;
import com.garrorel.crossstitch.db.AppDatabase;
import com.garrorel.crossstitch.db.FavoriteGroup;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import paradise.cloud.stub.CloudDiskServer;
import paradise.config2.AppPreferences;

/** The sync settings' folder list: local folders, favourite groups and cloud folders matched by name, each with its sync state. */
@RunWith(RobolectricTestRunner.class)
public class SyncSettingsViewModelTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();
    CloudDiskServer disk;

    @Before
    public void setUp() throws Exception {
        disk = new CloudDiskServer(tmp.newFolder("disk"), "token-from-sign-in");
        System.setProperty("cloud.api.base", disk.baseUrl());
        AppPreferences.prefs.edit().putString("sync_yandex_disk_access_token", "token-from-sign-in").commit();
    }

    @After
    public void tearDown() {
        disk.stop();
        System.clearProperty("cloud.api.base");
    }

    static SyncFolderUiState row(List<SyncFolderUiState> rows, String cloudFolderName) {
        for (SyncFolderUiState row : rows) {
            if (row.cloudFolderName.equals(cloudFolderName)) return row;
        }
        throw new AssertionError("no row for cloud folder " + cloudFolderName + " in " + rows);
    }

    @SuppressWarnings("unchecked")
    @Test
    public void cloudFoldersAreListedAgainstGroupsAndLocalFolders() throws Exception {
        // a group "roses" with a local folder "Roses" (beside the default group)
        AppDatabase.getInstance().favoriteGroupDao().insert(new FavoriteGroup(0, 1, "roses", false, true));
        File roses = new File(MyApp.getStoragePath(), "Roses");
        roses.mkdirs();
        Files.write(new File(roses, "rose.xsd").toPath(), "rose".getBytes(StandardCharsets.UTF_8));
        // the cloud: "Roses" holds the same file, "Tulips" is only in the cloud
        File cloudRoses = disk.file("app:/Roses");
        cloudRoses.mkdirs();
        Files.write(new File(cloudRoses, "rose.xsd").toPath(), "rose".getBytes(StandardCharsets.UTF_8));
        disk.file("app:/Tulips").mkdirs();

        SyncSettingsViewModel viewModel = new SyncSettingsViewModel();
        boolean[] statusPassSeen = {false};
        BrowserTestSupport.waitFor("the folder statuses", () -> {
            SyncSettingsUiState state = viewModel.stateStore.getValue();
            List<SyncFolderUiState> shown = (List<SyncFolderUiState>) state.syncFolders;
            // the rows come first with a provisional status; the status pass marks them loading, then done
            statusPassSeen[0] |= shown.stream().anyMatch(r -> r.cloudFoldersLoading);
            return !state.loading && statusPassSeen[0] && shown.stream().noneMatch(r -> r.cloudFoldersLoading);
        });
        List<SyncFolderUiState> rows = (List<SyncFolderUiState>) viewModel.stateStore.getValue().syncFolders;

        SyncFolderUiState rosesRow = row(rows, "Roses");
        assertEquals("roses", rosesRow.groupName);
        assertEquals(roses, rosesRow.file);
        assertEquals(1, rosesRow.cloudFilesCount);
        assertEquals(SyncStatus.AllSynced, rosesRow.status);
        SyncFolderUiState tulipsRow = row(rows, "Tulips");
        assertNull(tulipsRow.group);
        assertNull(tulipsRow.file);
        assertEquals(SyncStatus.NoSync, tulipsRow.status);
        assertTrue(rows.get(0).isDefault);
    }
}

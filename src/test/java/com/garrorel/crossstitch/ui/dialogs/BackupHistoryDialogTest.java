package com.garrorel.crossstitch.ui.dialogs;

import static org.junit.Assert.assertEquals;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.garrorel.crossstitch.MainActivity;
import com.garrorel.crossstitch.R;
import com.garrorel.crossstitch.db.AppDatabase;
import com.garrorel.crossstitch.db.PatternFileInfo;
import com.garrorel.crossstitch.db.PatternInfo;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.Dispatchers;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;

import paradise.backup.BackupSaver;

/** The Gen A backup history dialog: the backup history of a pattern saved twice lists it and restores the earlier progress. */
@RunWith(RobolectricTestRunner.class)
public class BackupHistoryDialogTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @After
    public void finishRowTasks() {
        com.garrorel.crossstitch.ui.fragments.BrowserTestSupport.finishRowTasks();
    }

    @Test
    public void listsBackupsAndRestoresTheChosenOne() throws Exception {
        File pattern = tmp.newFile("lily.xsd");
        Files.write(pattern.toPath(), "pattern".getBytes(StandardCharsets.UTF_8));
        File progress = new File(pattern.getPath() + ".hvn");
        PatternFileInfo item = new PatternFileInfo(pattern.getAbsolutePath());
        item.inProgress = true;
        AppDatabase.getInstance().patternFileInfoDao().insert(item);
        PatternInfo info = new PatternInfo(0, pattern.getAbsolutePath(), "lily", 5, 5, 25, 0, 0);
        info.id = (int) AppDatabase.getInstance().patternInfoDao().insertInfo(info);
        BuildersKt.runBlocking(Dispatchers.getUnconfined(), (scope, c) -> new BackupSaver(info, 30.0, "{\"step\":1}").save(c));
        Files.write(progress.toPath(), "{\"step\":2}".getBytes(StandardCharsets.UTF_8));

        ShadowEnvironment.addExternalDir("external");
        Intent intent = new Intent(Intent.ACTION_MAIN).setClass(RuntimeEnvironment.getApplication(), MainActivity.class);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, intent).setup().visible().get();
        ShadowLooper.idleMainLooper();
        // the dialog the in-progress page's row menu showed (that page is out of the build)
        new com.garrorel.crossstitch.ui.dialogs.BackupHistoryDialog(activity, item, backup.BackupManager.instance.getBackups(item)).show();
        ShadowLooper.idleMainLooper();

        RecyclerView list = ShadowDialog.getLatestDialog().findViewById(R.id.rvBackups);
        list.measure(0, 0);
        list.layout(0, 0, 400, 800);
        assertEquals(2, list.getAdapter().getItemCount());
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        ShadowLooper.idleMainLooper();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("{\"step\":1}", new String(Files.readAllBytes(progress.toPath()), StandardCharsets.UTF_8));
        assertEquals(30.0f, AppDatabase.getInstance().patternFileInfoDao().findByFilePath(item.filePath).percentComplete, 0f);
    }
}

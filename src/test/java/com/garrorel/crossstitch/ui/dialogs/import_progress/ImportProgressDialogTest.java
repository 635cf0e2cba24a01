/*
 * Checks importing a packed progress archive onto a favourite pattern that the user picks from a
 * list. A source pattern with its progress file is packed by RestoreLoader. A second pattern is
 * made a favourite through the files page, and the archive is then opened with a VIEW intent so
 * that MainActivity shows ImportProgressDialog. The test picks the favourite's row by its stored
 * hash, confirms, and checks the progress file, the database's percentage and the favourites tab
 * that was already open. Row-info threads are drained after the test.
 */
package com.garrorel.crossstitch.ui.dialogs.import_progress;

import static org.junit.Assert.assertEquals;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.garrorel.crossstitch.MainActivity;
import com.garrorel.crossstitch.R;
import com.garrorel.crossstitch.db.AppDatabase;
import com.garrorel.crossstitch.db.PatternFileInfo;
import com.garrorel.crossstitch.db.PatternInfo;
import com.garrorel.crossstitch.ui.adapters.ProcessesListRvAdapter;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import paradise.backup.RestoreLoader;

/** A .progress archive the test packs is imported onto the favourite pattern chosen in the list. */
@RunWith(RobolectricTestRunner.class)
public class ImportProgressDialogTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @After
    public void finishRowTasks() {
        // Background row tasks must deliver before the next test's application exists.
        com.garrorel.crossstitch.ui.fragments.BrowserTestSupport.finishRowTasks();
    }

    @Test
    public void importsArchiveOntoChosenPattern() throws Exception {
        File source = tmp.newFile("poppy.xsd");
        Files.write(source.toPath(), "pattern".getBytes(StandardCharsets.UTF_8));
        // This progress content is what the chosen pattern's progress file must contain after the
        // import.
        Files.write(new File(source.getPath() + ".hvn").toPath(), "{\"from\":\"archive\"}".getBytes(StandardCharsets.UTF_8));
        // The 55.0 given to the packed pattern is the percentage the import is expected to store
        // for the chosen pattern.
        File archive = RestoreLoader.packPattern(new PatternInfo(0, source.getAbsolutePath(), "poppy", 4, 4, 16, 0, 55.0));

        // the pattern the progress goes onto is a favourite, added from the files page
        File chosen = paradise.backup.BackupHistoryTest.demoPattern(tmp.newFolder("mine"), "poppy-mine.dize");
        // The returned activity stays alive, so its favourites tab can later be seen to pick up
        // the import.
        MainActivity browser = com.garrorel.crossstitch.ui.fragments.BrowserTestSupport.addToFavouritesFromFilesPage(chosen);
        paradise.favorites.FavoritesTabFragment favourites = com.garrorel.crossstitch.ui.fragments.BrowserTestSupport.page(browser, 0);
        // A progress of 0.0 means the favourite's row is shown and has no progress yet; -1 would
        // mean no row.
        com.garrorel.crossstitch.ui.fragments.BrowserTestSupport.waitFor("the favourite", () -> progressShown(favourites, chosen) == 0.0);
        // The stored hash is what identifies the favourite among the dialog's rows.
        PatternFileInfo saved = AppDatabase.getInstance().patternFileInfoDao().findByFilePath(chosen.getAbsolutePath());

        // the archive is opened by intent, as from a file manager
        ShadowEnvironment.addExternalDir("external");
        // The class is set explicitly so Robolectric builds MainActivity with this VIEW intent, as
        // a file manager would send it.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.fromFile(archive)).setClass(RuntimeEnvironment.getApplication(), MainActivity.class);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, intent).setup().visible().get();
        ShadowLooper.idleMainLooper();
        // The dialog is a child of one of the activity's top-level fragments, so each one's
        // children are searched; if there are several matches the last one wins.
        ImportProgressDialog dialog = null;
        for (Fragment host : activity.getSupportFragmentManager().getFragments()) {
            for (Fragment shown : host.getChildFragmentManager().getFragments()) {
                if (shown instanceof ImportProgressDialog) {
                    dialog = (ImportProgressDialog) shown;
                }
            }
        }

        RecyclerView list = dialog.getView().findViewById(R.id.rvProcesses);
        list.measure(0, 0);
        // The list is laid out so its view holders exist before one is clicked.
        list.layout(0, 0, 400, 4000);
        PatternFileInfo[] rows = ((ProcessesListRvAdapter) list.getAdapter()).files;
        // Adapter position p shows files[p - 1], so the search starts at position 1; if files[0]
        // matches, position 1 is clicked. The loop has no bound and ends with an exception if no
        // hash matches.
        int row = 1;
        while (rows[row - 1].hash != saved.hash) {
            row++;
        }
        // The row click opens a confirmation, and accepting it runs the import.
        list.findViewHolderForAdapterPosition(row).itemView.performClick();
        ShadowLooper.idleMainLooper();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();

        assertEquals("{\"from\":\"archive\"}", new String(Files.readAllBytes(new File(chosen.getPath() + ".hvn").toPath()), StandardCharsets.UTF_8));
        // The percentage comes from the packed pattern's info, not from the progress file.
        assertEquals(55.0f, AppDatabase.getInstance().patternFileInfoDao().findByFilePath(saved.filePath).percentComplete, 0f);
        // the favourites tab, open before, shows the imported progress
        com.garrorel.crossstitch.ui.fragments.BrowserTestSupport.waitFor("the row's progress", () -> progressShown(favourites, chosen) == 55.0);
    }

    /** The progress the tab's row of the pattern shows, or -1 while it shows none. */
    private static double progressShown(paradise.favorites.FavoritesTabFragment favourites, File pattern) {
        // Only FavoritePatternUiState items carry a file and progress; any other item in the list
        // is skipped.
        for (Object item : favourites.adapterLazy.getValue().items) {
            if (item instanceof paradise.favorites.FavoritePatternUiState && ((paradise.favorites.FavoritePatternUiState) item).file.equals(pattern)) {
                return ((paradise.favorites.FavoritePatternUiState) item).progress;
            }
        }
        return -1;
    }
}

/*
 * Drives the viewer and main screens under Robolectric against a fresh database to check two
 * flows. One reopens a pattern whose progress file was deleted or damaged; the other adds the open
 * pattern to favourites from the viewer's popup menu. Each test writes a demo pattern into a
 * temporary folder and opens it through BackupHistoryTest.openViewer. It then polls the database
 * or the UI with BrowserTestSupport.waitFor, because saves and list rows complete later than the
 * call that starts them. The toasts shown while loading are checked in order, the last one through
 * getTextOfLatestToast.
 */
package paradise.pattern2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.garrorel.crossstitch.MainActivity;
import com.garrorel.crossstitch.R;
import com.garrorel.crossstitch.db.AppDatabase;
import com.garrorel.crossstitch.ui.common.views.PatternView;
import com.garrorel.crossstitch.ui.fragments.BrowserTestSupport;
import com.garrorel.crossstitch.ui.pattern_viewer.PatternViewActivity;

import java.io.File;
import java.nio.file.Files;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import paradise.backup.BackupHistoryTest;
import paradise.favorites.FavoritePatternUiState;
import paradise.favorites.FavoritesTabFragment;

/** The viewer's load through the first commit's PatternFileLoader, and the viewer menu's add to favourites. */
@RunWith(RobolectricTestRunner.class)
public class PatternRecordsTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Before
    public void database() {
        // Each test starts from an empty database, so favourites or saved progress left by an
        // earlier test cannot satisfy a wait.
        BrowserTestSupport.freshDatabase();
    }

    @After
    public void finishRowTasks() {
        // Lets pending row work end before the next test resets the database.
        BrowserTestSupport.finishRowTasks();
    }

    /**
     * Resolves a string resource through the application, so toast text is compared as the app
     * shows it.
     */
    static String text(int resId) {
        return RuntimeEnvironment.getApplication().getString(resId);
    }

    @Test
    public void progressFileGoneReopensWithTheNewestBackupAndADamagedOneIsTold() throws Exception {
        File rose = BackupHistoryTest.demoPattern(tmp.newFolder("patterns"), "rose.dize");
        BrowserTestSupport.addToFavouritesFromFilesPage(rose);
        BackupHistoryTest.markAndSave(BackupHistoryTest.openViewer(rose).get(), 0, 0);
        // the save is over once the record has the progress
        BrowserTestSupport.waitFor("the saved progress", () -> AppDatabase.getInstance().patternInfoDao().findByPath(rose.getAbsolutePath()).progress == 25.0);
        // The progress file sits next to the pattern with .hvn appended; deleting it makes the
        // load fall back to a backup.
        File progress = new File(rose.getPath() + ".hvn");
        assertTrue(progress.delete());

        PatternView reopened = BackupHistoryTest.openViewer(rose).get().findViewById(R.id.patternView);
        // Cell (0,0), marked before the save, is completed again, so the progress came from the
        // newest backup.
        assertTrue(reopened.pattern.stitchGrid[0][0][0].completed);
        assertTrue(ShadowToast.showedToast(text(R.string.progress_file_not_found)));
        // The not-found toast shows first and the restored one last; the latest-toast check fails
        // if that order changes.
        assertEquals(text(R.string.progress_restored), ShadowToast.getTextOfLatestToast());

        // a damaged progress file is told, and so is the progress that drops below the saved one
        Files.write(progress.toPath(), "{".getBytes());
        // A single brace is not a complete document, so the file is treated as damaged and the
        // pattern opens with nothing completed.
        reopened = BackupHistoryTest.openViewer(rose).get().findViewById(R.id.patternView);
        assertFalse(reopened.pattern.stitchGrid[0][0][0].completed);
        assertTrue(ShadowToast.showedToast(text(R.string.progress_file_was_damaged)));
        // The not-match toast comes after the damaged one, because the opened progress falls below
        // the saved 25.
        assertEquals(text(R.string.progress_not_match), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void viewerMenuAddsThePatternToTheFavouritesTab() throws Exception {
        File lily = BackupHistoryTest.demoPattern(tmp.newFolder("patterns"), "lily.dize");
        PatternViewActivity viewer = BackupHistoryTest.openViewer(lily).get();
        viewer.findViewById(R.id.btnShowMenu).performClick();
        BrowserTestSupport.waitFor("the menu", () -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null);
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // The popup's content is searched for its ListView, since the list may be nested inside
        // other views.
        ListView items = findList(popup.getContentView());
        for (int i = 0; i < items.getAdapter().getCount(); i++) {
            android.view.MenuItem item = (android.view.MenuItem) items.getAdapter().getItem(i);
            // Items are matched by id rather than by position, and only the add_to_favorites item
            // is clicked.
            if (item != null && item.getItemId() == R.id.add_to_favorites) items.performItemClick(null, i, 0);
        }
        BrowserTestSupport.waitFor("the favourite", () -> AppDatabase.getInstance().favoritePatternDao().isFavorite(lily.getAbsolutePath()));

        MainActivity main = BrowserTestSupport.start(lily.getParent());
        FavoritesTabFragment favourites = BrowserTestSupport.page(main, 0);
        // The tab then holds two rows, and the second one, index 1, must be lily's file.
        BrowserTestSupport.waitFor("the favourites tab's row", () -> favourites.adapterLazy.getValue().items.length == 2
                && lily.equals(((FavoritePatternUiState) favourites.adapterLazy.getValue().items[1]).file));
    }

    /**
     * Depth-first search that checks a view before its children and returns the first ListView
     * found, or null when the tree has none.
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

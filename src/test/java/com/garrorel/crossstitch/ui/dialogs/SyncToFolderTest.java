/*
 * Exercises the row menus of the sync settings dialog for local folders and favourite groups while
 * signed out, and provides helpers that SyncSettingsDialogTest reuses. write and favourite prepare
 * files and database rows. openRowMenu opens the dialog from a fresh MainActivity, polls until the
 * named row is listed, lays out the list and clicks the row to show its popup, and
 * confirmFirstRowItem then picks item 0 and accepts the confirmation. Each test then polls the
 * filesystem, the database and the view model's state until the background work ends, and checks
 * the moved files, the new group or the files page's folder.
 */
package com.garrorel.crossstitch.ui.dialogs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.widget.PopupWindow;

import androidx.fragment.app.Fragment;

import com.garrorel.crossstitch.MainActivity;
import com.garrorel.crossstitch.MyApp;
import com.garrorel.crossstitch.R;
import com.garrorel.crossstitch.db.AppDatabase;
import com.garrorel.crossstitch.db.FavoriteGroup;
import com.garrorel.crossstitch.db.FavoritePattern;
import com.garrorel.crossstitch.db.PatternInfo;
import com.garrorel.crossstitch.ui.dialogs.sync_settings.SyncSettingsDialog;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;

import paradise.config2.AppPreferences;

/** Sync settings, a group's row menu, "move the group's patterns to the folder": the patterns and their progress move in. */
@RunWith(RobolectricTestRunner.class)
public class SyncToFolderTest {
    @Before
    public void setUp() {
        // not signed in (the preferences object outlives a test)
        AppPreferences.prefs.edit().clear().commit();
    }

    @After
    public void tearDown() {
        // Finishes the browser's pending row tasks so they do not run into the next test.
        com.garrorel.crossstitch.ui.fragments.BrowserTestSupport.finishRowTasks();
    }

    /**
     * Writes the text as UTF-8, replacing any file already there, and returns the same File so
     * calls can nest.
     */
    static File write(File file, String text) throws Exception {
        Files.write(file.toPath(), text.getBytes(StandardCharsets.UTF_8));
        return file;
    }

    /**
     * Registers the file as a pattern, then adds that pattern's id to the group, and returns the
     * id. The other constructor arguments are fixed values that no assertion checks.
     */
    static int favourite(File pattern, int groupId) {
        int id = (int) AppDatabase.getInstance().patternInfoDao().insertInfo(new PatternInfo(0, pattern.getAbsolutePath(), pattern.getName(), 2, 2, 4, 0, 0));
        AppDatabase.getInstance().favoritePatternDao().insert(new FavoritePattern(0, id, groupId, 1, 0));
        return id;
    }

    /** The row of a local folder or a group, by name. */
    @SuppressWarnings("unchecked")
    static paradise.sync2.SyncFolderUiState row(SyncSettingsDialog dialog, String name) {
        for (paradise.sync2.SyncFolderUiState row : (List<paradise.sync2.SyncFolderUiState>) dialog.adapter.items) {
            if (row.folderName.equals(name) || row.groupName.equals(name)) return row;
        }
        return null;
    }

    /** Opens the sync settings (the action the browser root's sync button takes), then the row's first menu item, confirmed. */
    static SyncSettingsDialog confirmFirstRowItem(String rowName) throws Exception {
        // Builds a new MainActivity on every call.
        SyncSettingsDialog dialog = openRowMenu(Robolectric.buildActivity(MainActivity.class).setup().get(), rowName);
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // Item 0 is the first entry of the popup's menu list.
        SyncSettingsDialogTest.findList(popup.getContentView()).performItemClick(null, 0, 0);
        // Idling lets the confirmation dialog show before its button is pressed.
        ShadowLooper.idleMainLooper();
        ((android.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        return dialog;
    }

    /** Opens the sync settings and the menu of the row with this name. */
    static SyncSettingsDialog openRowMenu(MainActivity activity, String rowName) throws Exception {
        activity.navController.navigate(R.id.action_pattern_browser_to_sync_settings_dialog);
        ShadowLooper.idleMainLooper();
        Fragment host = activity.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment);
        SyncSettingsDialog dialog = (SyncSettingsDialog) host.getChildFragmentManager().getFragments().stream()
                .filter(f -> f instanceof SyncSettingsDialog).findFirst().get();
        // Polls up to 200 times 25 ms, about 5 seconds, until the row is listed and loading has
        // ended; idling lets results posted to the main looper arrive.
        for (int i = 0; i < 200 && (row(dialog, rowName) == null || dialog.getViewModel().stateStore.getValue().loading); i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(25);
        }
        // The row's adapter position locates its view holder.
        int position = ((List<?>) dialog.adapter.items).indexOf(row(dialog, rowName));
        // Measuring and laying out with large bounds binds the rows, so the view holder exists.
        dialog.rvOptions.measure(0, 0);
        dialog.rvOptions.layout(0, 0, 3000, 2000);
        // A short click on a row opens its popup menu.
        dialog.rvOptions.findViewHolderForAdapterPosition(position).itemView.performClick();
        return dialog;
    }

    @Test
    public void movesTheGroupsPatternsIntoItsFolder() throws Exception {
        ShadowEnvironment.addExternalDir("external");
        // The group's title matches the folder's name, so both share one row.
        FavoriteGroup group = new FavoriteGroup(0, 1, "Roses", false, false);
        group.id = (int) AppDatabase.getInstance().favoriteGroupDao().insert(group);
        File root = new File(MyApp.getStoragePath());
        File roses = new File(root, "Roses");
        roses.mkdirs();
        // rose.xsd (with its progress) lies in the top folder; a tulip.xsd already stands in the group's folder
        File rose = write(new File(root, "rose.xsd"), "rose");
        // The progress file beside the pattern has to move with it.
        write(new File(root, "rose.xsd.hvn"), "progress");
        File tulip = write(new File(root, "tulip.xsd"), "tulip");
        write(new File(roses, "tulip.xsd"), "other tulip");
        // Kept to check that the moved pattern keeps the same database record.
        int roseId = favourite(rose, group.id);
        favourite(tulip, group.id);
        // not signed in: the cloud item is hidden, the first item moves the group's patterns
        SyncSettingsDialog dialog = confirmFirstRowItem("Roses");

        File moved = new File(roses, "rose.xsd");
        // Waits, for about 5 seconds at most, until the original file is gone and loading has
        // ended.
        for (int i = 0; i < 200 && (rose.exists() || dialog.getViewModel().stateStore.getValue().loading); i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(25);
        }
        assertFalse(rose.exists());
        assertEquals("rose", new String(Files.readAllBytes(moved.toPath()), StandardCharsets.UTF_8));
        assertEquals("progress", new String(Files.readAllBytes(new File(roses, "rose.xsd.hvn").toPath()), StandardCharsets.UTF_8));
        // The database record is updated in place to the new path and keeps the id roseId.
        assertEquals(moved.getAbsolutePath(), AppDatabase.getInstance().patternInfoDao().findByPath(moved.getAbsolutePath()).filePath);
        assertEquals(roseId, AppDatabase.getInstance().patternInfoDao().findByPath(moved.getAbsolutePath()).id);
        // the name is taken in the folder: that pattern is left where it was, the other file untouched
        assertTrue(tulip.exists());
        assertEquals("other tulip", new String(Files.readAllBytes(new File(roses, "tulip.xsd").toPath()), StandardCharsets.UTF_8));
    }

    @Test
    public void showFolderOpensTheFolderInTheFilesPage() throws Exception {
        ShadowEnvironment.addExternalDir("external");
        File irises = new File(MyApp.getStoragePath(), "Irises");
        irises.mkdirs();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        openRowMenu(activity, "Irises");
        // The show_folder item is found by its id rather than by its position.
        android.widget.ListView items = SyncSettingsDialogTest.findList(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView());
        for (int i = 0; i < items.getAdapter().getCount(); i++) {
            android.view.MenuItem item = (android.view.MenuItem) items.getAdapter().getItem(i);
            if (item.getItemId() == R.id.show_folder) items.performItemClick(null, i, 0);
        }
        ShadowLooper.idleMainLooper();
        // Page 1 of the browser is the files page, and its current directory should be the folder.
        paradise.files.FilesFragment files = com.garrorel.crossstitch.ui.fragments.BrowserTestSupport.page(activity, 1);
        assertEquals(irises.getPath(), files.getViewModel().getUiState().getValue().currentDir.getPath());
    }

    @Test
    public void addsAFoldersPatternsToANewGroup() throws Exception {
        ShadowEnvironment.addExternalDir("external");
        File irises = new File(MyApp.getStoragePath(), "Irises");
        irises.mkdirs();
        // A minimal OXS chart, 3 by 2 with one full stitch, so the pattern can be read and its
        // width recorded.
        File iris = write(new File(irises, "iris.oxs"), "<?xml version=\"1.0\" encoding=\"UTF-8\"?><chart>"
                + "<properties oxsversion=\"1.0\" software=\"test\" chartwidth=\"3\" chartheight=\"2\" charttitle=\"Iris\" stitchesperinch=\"16\"/>"
                + "<palette><palette_item index=\"0\" number=\"cloth\" name=\"cloth\" color=\"FFFFF0\"/>"
                + "<palette_item index=\"1\" number=\"DMC 321\" name=\"Red\" color=\"FF0000\" strands=\"3\"/></palette>"
                + "<fullstitches><stitch x=\"0\" y=\"0\" palindex=\"1\"/></fullstitches></chart>");
        // A file that is not a pattern, in the same folder; it must not join the group.
        write(new File(irises, "notes.txt"), "not a pattern");

        // a folder with no group: the first item of its menu adds its patterns to a group of its name
        SyncSettingsDialog dialog = confirmFirstRowItem("Irises");
        PatternInfo info = null;
        // Polls until the pattern's database record exists and loading has ended.
        for (int i = 0; i < 200 && (info == null || dialog.getViewModel().stateStore.getValue().loading); i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(25);
            info = AppDatabase.getInstance().patternInfoDao().findByPath(iris.getAbsolutePath());
        }
        FavoriteGroup group = AppDatabase.getInstance().favoriteGroupDao().getAll().stream()
                .filter(g -> g.title.equals("Irises")).findFirst().get();
        // The new group holds exactly the one pattern, so notes.txt was left out.
        assertEquals(List.of(iris.getAbsolutePath()), AppDatabase.getInstance().favoritePatternDao().getPatternsInGroup(group.id)
                .stream().map(p -> p.filePath).collect(java.util.stream.Collectors.toList()));
        // The width comes from the chart's chartwidth attribute.
        assertEquals(3, info.width);
        // The folder's row now shows the new group.
        assertEquals("Irises", row(dialog, "Irises").groupName);
    }
}

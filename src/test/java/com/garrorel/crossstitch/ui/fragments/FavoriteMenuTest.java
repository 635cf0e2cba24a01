/*
 * Drives the favourites tab of the main activity under Robolectric through its group and pattern
 * row menus, and checks each action against both the shown list and the database. Each test seeds
 * groups and favourite patterns straight into the database, opens the activity on the temporary
 * folder, and waits until the adapter holds the expected number of rows. pressRowMenu lays out the
 * list and clicks a row's menu button. choose and shownItems then read the latest popup window's
 * list, and enterName fills and saves the tab's name dialog. Rows are found by title, with group
 * titles in square brackets, so titles and pressRowMenu must use the same format.
 */
package com.garrorel.crossstitch.ui.fragments;

import static com.garrorel.crossstitch.ui.fragments.BrowserTestSupport.freshDatabase;
import static com.garrorel.crossstitch.ui.fragments.BrowserTestSupport.idle;
import static com.garrorel.crossstitch.ui.fragments.BrowserTestSupport.indexOf;
import static com.garrorel.crossstitch.ui.fragments.BrowserTestSupport.page;
import static com.garrorel.crossstitch.ui.fragments.BrowserTestSupport.start;
import static com.garrorel.crossstitch.ui.fragments.BrowserTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;

import androidx.fragment.app.DialogFragment;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.garrorel.crossstitch.MainActivity;
import com.garrorel.crossstitch.R;
import com.garrorel.crossstitch.db.AppDatabase;
import com.garrorel.crossstitch.db.FavoriteGroup;
import com.garrorel.crossstitch.db.FavoritePattern;
import com.garrorel.crossstitch.db.PatternInfo;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.RuntimeEnvironment;

import paradise.billing2.BillingRepository;
import paradise.cloud.stub.CloudDiskServer;
import paradise.config2.AppPreferences;
import paradise.billing3.PurchaseOption;
import paradise.favorites.FavoriteGroupUiState;
import paradise.favorites.FavoritePatternUiState;
import paradise.favorites.FavoriteUiState;
import paradise.favorites.FavoritesTabFragment;

/** The favourites tab's group and pattern row menus, from the app's start. */
@RunWith(RobolectricTestRunner.class)
public class FavoriteMenuTest {
    /**
     * Holds the pattern files and, in the cloud test, the fake disk's folder. Each test gets a new
     * one.
     */
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();
    /**
     * Set again before every test. The helpers below write through its DAOs before the activity is
     * started, so the tab reads the seeded rows on its first load.
     */
    private AppDatabase db;

    @Before
    public void setUp() {
        db = freshDatabase();
    }

    @After
    public void finishRowTasks() {
        BrowserTestSupport.finishRowTasks();
    }

    /**
     * Calls prepareForInsert before inserting the group, then reads the group back by the returned
     * row id. The returned object therefore carries the id the database assigned, which favorite
     * needs as groupId.
     */
    private FavoriteGroup group(String title) {
        db.favoriteGroupDao().prepareForInsert();
        return db.favoriteGroupDao().getById((int) db.favoriteGroupDao().insert(new FavoriteGroup(0, 0, title, true, false)));
    }

    /**
     * Creates an empty file in the temporary folder and records a PatternInfo whose title is the
     * name before its first dot, for example rose for rose.xsd. A name with no dot makes substring
     * throw. The pattern is appended to the group at max order plus one, so calls in a row keep
     * their call order. The result is read back by path, so its id is the assigned one.
     */
    private PatternInfo favorite(String name, int groupId) throws IOException {
        File file = new File(tmp.getRoot(), name);
        file.createNewFile();
        int id = (int) db.patternInfoDao().insertInfo(new PatternInfo(0, file.getAbsolutePath(), name.substring(0, name.indexOf('.')), 10, 10, 100, 0, 0));
        db.favoritePatternDao().insert(new FavoritePattern(0, id, groupId, db.favoritePatternDao().getMaxOrderInGroup(groupId) + 1, 0));
        return db.patternInfoDao().findByPath(file.getAbsolutePath());
    }

    /**
     * rows counts group headers as well as patterns. For example, one group holding one pattern is
     * 2.
     */
    private FavoritesTabFragment open(int rows) {
        MainActivity activity = start(tmp.getRoot().getAbsolutePath());
        FavoritesTabFragment fragment = page(activity, 0);
        waitFor("the favourites", () -> fragment.adapterLazy.getValue().items.length == rows);
        return fragment;
    }

    /**
     * Patterns appear by title and groups by title in brackets, such as [A]. One list then shows
     * both the order and the grouping.
     */
    private static List<String> titles(FavoritesTabFragment fragment) {
        List<String> titles = new ArrayList<>();
        for (FavoriteUiState i : fragment.adapterLazy.getValue().items) {
            titles.add(i instanceof FavoritePatternUiState ? ((FavoritePatternUiState) i).title : "[" + ((FavoriteGroupUiState) i).title + "]");
        }
        return titles;
    }

    /** Presses the menu button of the row with this title ("[Group]" for a group row). */
    private static void pressRowMenu(FavoritesTabFragment fragment, String title) {
        // Measuring and laying out at a fixed 1080 by 4000 makes the RecyclerView create holders
        // for the rows. Without a layout, findViewHolderForAdapterPosition returns null.
        RecyclerView list = fragment.binding.list;
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        // A title that is not shown gives -1 here, and the next line then fails on a null holder.
        int position = titles(fragment).indexOf(title);
        View row = list.findViewHolderForAdapterPosition(position).itemView;
        row.findViewById(R.id.btnMenu).performClick();
        idle();
    }

    /** The enabled items' titles of the popup menu shown last, and the others' in brackets. */
    private static List<String> shownItems() {
        // Idling first lets the popup opened by the last click become the latest one.
        idle();
        // The menu's items sit in the adapter of the ListView inside the latest popup's content
        // view.
        ListView list = findList(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView());
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            MenuItem item = (MenuItem) list.getAdapter().getItem(i);
            // A disabled Pro item therefore appears double-bracketed, as in [[PRO] title].
            titles.add(item.isEnabled() ? String.valueOf(item.getTitle()) : "[" + item.getTitle() + "]");
        }
        return titles;
    }

    /** Chooses the item with this title in the popup menu shown last. */
    private static void choose(String title) {
        // a submenu of groups shows once they are read from the database
        waitFor("a shown menu with " + title, () -> {
            // The latest popup is read again on every poll, because a submenu opens a new popup
            // window. A closed or missing popup counts as not ready.
            PopupWindow shown = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
            ListView items = shown != null && shown.isShowing() ? findList(shown.getContentView()) : null;
            if (items == null) return false;
            for (int i = 0; i < items.getAdapter().getCount(); i++) {
                Object item = items.getAdapter().getItem(i);
                // a submenu (the groups) is clicked once it is filled
                if (item instanceof MenuItem && title.equals(String.valueOf(((MenuItem) item).getTitle())))
                    return !((MenuItem) item).hasSubMenu() || ((MenuItem) item).getSubMenu().size() > 0;
            }
            return false;
        });
        // The wait only yields a boolean, so the same latest popup is searched again here to find
        // the item's position.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ListView list = findList(popup.getContentView());
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // a submenu's list starts with its title as a header, which has no item
            MenuItem item = (MenuItem) list.getAdapter().getItem(i);
            if (item != null && title.equals(String.valueOf(item.getTitle()))) {
                // A null view is enough for performItemClick, which sends position i to the list's
                // item-click listener that the popup uses to run the menu action.
                list.performItemClick(null, i, 0);
                idle();
                return;
            }
        }
        // Reached only when the popup lost the item between the wait and the search.
        fail("no menu item " + title);
    }

    /**
     * Depth-first search for the first ListView in a view tree, returning null when there is none.
     * FilesFragmentTest also uses it to reach popup menus.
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

    /** Types the name into the name dialog the tab shows and saves it. */
    private static void enterName(FavoritesTabFragment fragment, String name) {
        idle();
        // The dialog is looked up by its tag in the tab's child fragment manager. If the tab has
        // not shown it, dialog is null and the next line throws.
        DialogFragment dialog = (DialogFragment) fragment.getChildFragmentManager().findFragmentByTag("InputNewNameDialog");
        ((EditText) dialog.getDialog().findViewById(R.id.editName)).setText(name);
        ((androidx.appcompat.app.AlertDialog) dialog.getDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling after the click lets the save and the list's reload run before the caller's
        // checks.
        idle();
    }

    @Test
    public void groupMenuRenamesMovesUpAndDeletesIntoTheDefaultGroup() throws IOException {
        // A and B are created in that order, yet the list shows B first. The default group, named
        // [No group], comes last.
        FavoriteGroup a = group("A");
        FavoriteGroup b = group("B");
        favorite("b.xsd", b.id);
        PatternInfo inA = favorite("a.xsd", a.id);
        favorite("none.xsd", 0);
        // Six rows: three group headers and three patterns.
        FavoritesTabFragment fragment = open(6);
        assertEquals(List.of("[B]", "b", "[A]", "a", "[No group]", "none"), titles(fragment));

        pressRowMenu(fragment, "[A]");
        choose(fragment.getString(R.string.rename_group));
        enterName(fragment, "Roses");
        // Rename changes only the title; the group keeps its id and its pattern a.
        waitFor("the new name", () -> titles(fragment).contains("[Roses]"));

        // moving Roses up swaps it with B and saves every position
        pressRowMenu(fragment, "[Roses]");
        choose(fragment.getString(R.string.move_up));
        waitFor("Roses first", () -> titles(fragment).get(0).equals("[Roses]"));
        assertEquals(List.of("[Roses]", "a", "[B]", "b", "[No group]", "none"), titles(fragment));
        // After the swap Roses sits at position 0 and B at 1, and B's stored position is read back
        // to confirm this.
        assertEquals(1, db.favoriteGroupDao().getById(b.id).position);

        pressRowMenu(fragment, "[Roses]");
        choose(fragment.getString(R.string.delete_group));
        // clickOnItem(0) picks the first entry of the delete dialog's item list. Pattern a then
        // ends up after none in the default group.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        // its pattern goes last into the default group
        waitFor("the group deleted", () -> titles(fragment).equals(List.of("[B]", "b", "[No group]", "none", "a")));
        // groupId 0 is the default group.
        assertEquals(0, db.favoritePatternDao().getByPatternId(inA.id).groupId);
    }

    @Test
    public void patternMenuMovesToGroupsShowsHistorySharesAndRemoves() throws IOException {
        FavoriteGroup a = group("A");
        favorite("b.xsd", a.id);
        PatternInfo info = favorite("rose.xsd", 0);
        // Four rows: [A], b, [No group], rose.
        FavoritesTabFragment fragment = open(4);

        // without Pro the group move and the conversion are greyed out
        pressRowMenu(fragment, "rose");
        // shownItems reads the menu without choosing anything, so the same row is opened again
        // next.
        List<String> items = shownItems();
        assertTrue(items.contains("[[PRO] " + fragment.getString(R.string.move_to_group) + "]"));
        assertTrue(items.contains("[[PRO] " + fragment.getString(R.string.convert_to_dize) + "]"));

        pressRowMenu(fragment, "rose");
        choose(fragment.getString(R.string.file_information));
        // the pattern file with its size and date; its progress file, not there yet, by its path alone
        String message = shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
        // The pattern file is empty, hence 0Kb right after its path. The message ends with the
        // progress file's path, the pattern path plus .hvn.
        assertTrue(message.contains(info.filePath + "\n0Kb") && message.endsWith(info.filePath + ".hvn"));

        // From here the Pro purchase is cached, so the Pro items are enabled. The empty file is
        // overwritten with readable .xsd bytes so the conversion has a real pattern to read.
        BillingRepository.cachePurchase(PurchaseOption.PRO_FEATURES);
        Files.write(new File(info.filePath).toPath(), paradise.pattern2.PatternFilesTest.xsdBytes());
        // the files page, shown before, lists the converted pattern
        paradise.files.FilesFragment files = page((MainActivity) fragment.requireActivity(), 1);
        waitFor("the files page", () -> indexOf(files, new File(info.filePath)) >= 0);
        page((MainActivity) fragment.requireActivity(), 0);
        pressRowMenu(fragment, "rose");
        choose(fragment.getString(R.string.convert_to_dize));
        // The converted file is expected beside rose.xsd in the temporary folder. The files page
        // must then list it without a refresh.
        waitFor("the .dize beside the pattern", () -> new File(tmp.getRoot(), "rose.dize").exists());
        waitFor("the .dize on the files page", () -> indexOf(files, new File(tmp.getRoot(), "rose.dize")) >= 0);

        pressRowMenu(fragment, "rose");
        choose(fragment.getString(R.string.move_to_group));
        // the groups the pattern is not in, then a new group
        choose("A");
        // rose goes after b in A, and the default group stays shown even though it is now empty.
        waitFor("the move to A", () -> titles(fragment).equals(List.of("[A]", "b", "rose", "[No group]")));

        pressRowMenu(fragment, "rose");
        choose(fragment.getString(R.string.move_to_group));
        // The new-group entry is at the end of the groups submenu. Its name comes from the same
        // name dialog the tab uses for renames.
        choose(fragment.getString(R.string.add_to_new_group));
        enterName(fragment, "Later");
        // The newly made group, Later, is listed above A.
        waitFor("the new group", () -> titles(fragment).equals(List.of("[Later]", "rose", "[A]", "b", "[No group]")));

        pressRowMenu(fragment, "rose");
        choose(fragment.getString(R.string.progress_history));
        // The history opens as a navigation destination, not as a dialog found by tag. Popping it
        // and idling returns to the tab for the next menu.
        NavController nav = NavHostFragment.findNavController(fragment);
        assertEquals(R.id.dialog_backup_history, nav.getCurrentDestination().getId());
        nav.popBackStack();
        idle();

        // sharing sends the pattern packed with its progress
        new File(info.filePath + ".hvn").createNewFile();
        pressRowMenu(fragment, "rose");
        choose(fragment.getString(R.string.share_progress));
        // The started activity is a chooser whose EXTRA_INTENT holds the ACTION_SEND intent.
        Intent send = shadowOf(fragment.requireActivity()).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertTrue(((Uri) send.getParcelableExtra(Intent.EXTRA_STREAM)).getPath().endsWith(".progress"));

        pressRowMenu(fragment, "rose");
        choose(fragment.getString(R.string.remove_from_favorites));
        // The positive button confirms the removal. The pattern file itself is not checked.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor("the removal", () -> !titles(fragment).contains("rose"));
        // isFavorite takes the file path, not the PatternInfo id.
        assertFalse(db.favoritePatternDao().isFavorite(info.filePath));
    }

    @Test
    public void patternMenuReloadsTheProgressFromTheCloud() throws Exception {
        // A local fake disk server backs the cloud calls. Its base URL reaches the app through the
        // cloud.api.base system property, and the stored access token matches the one the server
        // was built with.
        CloudDiskServer disk = new CloudDiskServer(tmp.newFolder("disk"), "token-from-sign-in");
        System.setProperty("cloud.api.base", disk.baseUrl());
        AppPreferences.prefs.edit().putString("sync_yandex_disk_access_token", "token-from-sign-in").commit();
        // The finally block stops the server and clears the property even when the wait fails, so
        // no later test reaches a stopped server.
        try {
            // the default group's cloud folder holds a newer progress of the pattern
            File remote = disk.file("app:/");
            remote.mkdirs();
            Files.write(new File(remote, "rose.xsd.hvn").toPath(), "{}".getBytes(StandardCharsets.UTF_8));
            // The pattern is put into the default group, whose cloud folder holds the remote file.
            PatternInfo info = favorite("rose.xsd", 0);
            FavoritesTabFragment fragment = open(2);
            pressRowMenu(fragment, "rose");
            choose(fragment.getString(R.string.reload_from_cloud));
            File progress = new File(info.filePath + ".hvn");
            // Success means the local progress exists and holds exactly the remote content {}. A
            // read error counts as not yet.
            waitFor("the progress from the cloud", () -> {
                try {
                    return progress.exists() && new String(Files.readAllBytes(progress.toPath()), StandardCharsets.UTF_8).equals("{}");
                } catch (IOException e) {
                    return false;
                }
            });
        } finally {
            disk.stop();
            System.clearProperty("cloud.api.base");
        }
    }

    @Test
    public void patternMenuRenamesThePatternWithItsProgress() throws IOException {
        PatternInfo info = favorite("rose.xsd", 0);
        // rose gets a progress file that must be renamed along with it. tulip.xsd exists only to
        // cause a name clash.
        new File(info.filePath + ".hvn").createNewFile();
        new File(tmp.getRoot(), "tulip.xsd").createNewFile();
        FavoritesTabFragment fragment = open(2);
        // the files page, shown before, stays in its folder and lists the new name
        paradise.files.FilesFragment files = page((MainActivity) fragment.requireActivity(), 1);
        waitFor("the files page", () -> indexOf(files, new File(info.filePath)) >= 0);
        page((MainActivity) fragment.requireActivity(), 0);
        pressRowMenu(fragment, "rose");
        choose(fragment.getString(R.string.rename_files));
        DialogFragment dialog = null;
        // The rename dialog lives among the nav host's child fragments, not the tab's, so it is
        // looked up by type there. If none is found, dialog stays null and the next line throws.
        for (androidx.fragment.app.Fragment f : fragment.requireActivity().getSupportFragmentManager()
                .findFragmentById(R.id.nav_host_fragment).getChildFragmentManager().getFragments()) {
            if (f instanceof com.garrorel.crossstitch.ui.dialogs.rename_files.RenameFileDialog) dialog = (DialogFragment) f;
        }
        EditText name = dialog.getDialog().findViewById(R.id.etName);
        android.widget.Button ok = ((androidx.appcompat.app.AlertDialog) dialog.getDialog()).getButton(DialogInterface.BUTTON_POSITIVE);
        // a name another file has is refused
        name.setText("tulip");
        idle();
        assertFalse(ok.isEnabled());
        assertEquals(fragment.getString(R.string.error_exists), String.valueOf(name.getError()));

        // A free name clears the error, so the positive button can be clicked.
        name.setText("roses");
        idle();
        ok.performClick();
        // The title becomes the new name, and the .xsd extension is kept on the file.
        waitFor("the new name", () -> titles(fragment).equals(List.of("[No group]", "roses")));
        File renamed = new File(tmp.getRoot(), "roses.xsd");
        assertTrue(renamed.exists() && new File(renamed.getPath() + ".hvn").exists());
        assertFalse(new File(info.filePath).exists() || new File(info.filePath + ".hvn").exists());
        // The same PatternInfo id at the new path shows that the row was updated in place, not
        // replaced.
        assertEquals(info.id, db.patternInfoDao().findByPath(renamed.getAbsolutePath()).id);
        waitFor("the new name on the files page", () -> indexOf(files, renamed) >= 0);
        assertEquals(tmp.getRoot(), files.getViewModel().getUiState().getValue().currentDir);
    }

    @Test
    public void patternMenuShowsTheFileInTheFilesPage() throws IOException {
        // The pattern lies in a subfolder, so browsing has to change the files page's folder. It
        // is inserted directly into the default group with order 1.
        File dir = tmp.newFolder("roses");
        File file = new File(dir, "rose.xsd");
        file.createNewFile();
        int id = (int) db.patternInfoDao().insertInfo(new PatternInfo(0, file.getAbsolutePath(), "rose", 10, 10, 100, 0, 0));
        db.favoritePatternDao().insert(new FavoritePattern(0, id, 0, 1, 0));
        FavoritesTabFragment fragment = open(2);
        pressRowMenu(fragment, "rose");
        choose(fragment.getString(R.string.browse_file));
        paradise.files.FilesFragment files = page((com.garrorel.crossstitch.MainActivity) fragment.requireActivity(), 1);
        // The files page is ready once its current folder is the subfolder. Its title then shows
        // the absolute path.
        waitFor(() -> dir.equals(files.getViewModel().getUiState().getValue().currentDir));
        idle();
        assertEquals(dir.getAbsolutePath(), files.binding.textDirTitle.getText().toString());
    }
}

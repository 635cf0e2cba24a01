/*
 * Checks the favourites page's own behaviour: drag reordering inside the default group, collapsing
 * a group row, the toolbar's zoom and settings items, and the warning on a pattern kept in a
 * folder named Temp. Before each test, three empty patterns a, b and c go into the default group
 * (id 0) with orders 1 to 3. The column preference is fixed at 2. open starts the main activity on
 * the patterns folder, waits for the adapter's row count and lays out the list, so that the
 * position-based calls find view holders.
 */
package com.garrorel.crossstitch.ui.fragments;

import static com.garrorel.crossstitch.ui.fragments.BrowserTestSupport.freshDatabase;
import static com.garrorel.crossstitch.ui.fragments.BrowserTestSupport.idle;
import static com.garrorel.crossstitch.ui.fragments.BrowserTestSupport.page;
import static com.garrorel.crossstitch.ui.fragments.BrowserTestSupport.start;
import static com.garrorel.crossstitch.ui.fragments.BrowserTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.garrorel.crossstitch.MainActivity;
import com.garrorel.crossstitch.MyApp;
import com.garrorel.crossstitch.R;
import com.garrorel.crossstitch.activities.SettingsActivity;
import com.garrorel.crossstitch.db.AppDatabase;
import com.garrorel.crossstitch.db.FavoritePattern;
import com.garrorel.crossstitch.db.PatternInfo;
import com.garrorel.crossstitch.ui.pattern_browser.MainFragment;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowAlertDialog;

import paradise.favorites.DragReorderCallback;
import paradise.favorites.FavoriteGroupUiState;
import paradise.favorites.FavoritePatternUiState;
import paradise.favorites.FavoriteUiState;
import paradise.favorites.FavoritesAdapter;
import paradise.favorites.FavoritesTabFragment;

/** The favourites page (page 0 of the browser): the default group's patterns, drag reorder, collapse, zoom. */
@RunWith(RobolectricTestRunner.class)
public class FavoritesTabFragmentTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();
    private AppDatabase db;
    private File root;

    /**
     * Puts the pattern into the patterns folder made in setUp.
     */
    private void favourite(String name, int order) throws IOException {
        favourite(root, name, order);
    }

    private void favourite(File dir, String name, int order) throws IOException {
        File f = new File(dir, name);
        f.createNewFile();
        // The title is the name before its first dot, so a.xsd is shown as a.
        PatternInfo info = new PatternInfo(0, f.getAbsolutePath(), name.substring(0, name.indexOf('.')), 10, 10, 100, 0, 0);
        int id = (int) db.patternInfoDao().insertInfo(info);
        // The group id is always 0, the default group. order decides the shown order within it.
        db.favoritePatternDao().insert(new FavoritePattern(0, id, 0, order, 0));
    }

    @After
    public void finishRowTasks() {
        BrowserTestSupport.finishRowTasks();
    }

    @Before
    public void patterns() throws IOException {
        db = freshDatabase();
        // Fixing the column preference gives every test the same starting layout.
        paradise.config2.AppPreferences.prefs.edit().putInt("pref_processes_columns", 2).commit();
        root = tmp.newFolder("patterns");
        favourite("a.xsd", 1);
        favourite("b.xsd", 2);
        favourite("c.xsd", 3);
    }

    private static List<String> titles(FavoriteUiState[] items) {
        List<String> titles = new ArrayList<>();
        for (FavoriteUiState i : items) titles.add(i instanceof FavoritePatternUiState ? ((FavoritePatternUiState) i).title : "[" + ((FavoriteGroupUiState) i).title + "]");
        return titles;
    }

    private FavoritesTabFragment open() {
        // Four rows: the [No group] header plus a, b and c.
        return open(4);
    }

    private FavoritesTabFragment open(int rows) {
        MainActivity activity = start(root.getAbsolutePath());
        FavoritesTabFragment fragment = page(activity, 0);
        waitFor("the favourites", () -> fragment.adapterLazy.getValue().items.length == rows);
        layout(fragment);
        return fragment;
    }

    /**
     * Measuring and laying out at 1080 by 4000 makes holders exist for every row. It must run
     * again after the list changes.
     */
    private static void layout(FavoritesTabFragment fragment) {
        RecyclerView rv = fragment.binding.list;
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 4000);
    }

    @Test
    public void dragInTheDefaultGroupSavesTheOrder() {
        FavoritesTabFragment fragment = open();
        FavoritesAdapter adapter = fragment.adapterLazy.getValue();
        assertEquals(List.of("[No group]", "a", "b", "c"), titles(adapter.items));

        RecyclerView rv = fragment.binding.list;
        // The callback is built in the test and wired to the view model's onItemMoveFinished, so
        // the drag can be driven by direct calls instead of touches.
        DragReorderCallback drag = new DragReorderCallback(adapter, (from, to) -> {
            fragment.getViewModel().onItemMoveFinished(from, to);
            return Unit.INSTANCE;
        });
        // Position 1 is pattern a, just below the header.
        RecyclerView.ViewHolder first = rv.findViewHolderForAdapterPosition(1);
        assertTrue(drag.canDropOver(rv, first, rv.findViewHolderForAdapterPosition(3)));
        // a pattern can't be dropped on a group row
        assertFalse(drag.canDropOver(rv, first, rv.findViewHolderForAdapterPosition(0)));
        // a moves one step at a time, from 1 to 2 and then to 3. clearView ends the drag, and the
        // order saved below follows it.
        drag.onMove(rv, first, rv.findViewHolderForAdapterPosition(2));
        drag.onMove(rv, first, rv.findViewHolderForAdapterPosition(3));
        drag.clearView(rv, first);

        assertEquals(List.of("[No group]", "b", "c", "a"), titles(adapter.items));
        // getPatternsInGroup(0) returns the stored PatternInfo rows, here titled b, c, a.
        waitFor("the saved order", () -> titlesOf(db.favoritePatternDao().getPatternsInGroup(0)).equals(List.of("b", "c", "a")));

        // a second drag starts from the saved order, not from the list as it was loaded
        waitFor("the list read again", () -> titles(fragment.getViewModel().groupsStore.getValue().favorites).equals(List.of("[No group]", "b", "c", "a")));
        // The list was rebuilt, so it is laid out again before holders are read.
        layout(fragment);
        RecyclerView.ViewHolder third = rv.findViewHolderForAdapterPosition(2);
        // c, at position 2, is dragged to position 1. This gives c, b, a only if the drag starts
        // from the saved order.
        drag.onMove(rv, third, rv.findViewHolderForAdapterPosition(1));
        drag.clearView(rv, third);
        waitFor("the second order", () -> titlesOf(db.favoritePatternDao().getPatternsInGroup(0)).equals(List.of("c", "b", "a")));
    }

    private static List<String> titlesOf(List<PatternInfo> infos) {
        List<String> titles = new ArrayList<>();
        for (PatternInfo i : infos) titles.add(i.title);
        return titles;
    }

    @Test
    public void groupRowCollapsesItsPatternsAndStaysCollapsed() {
        FavoritesTabFragment fragment = open();
        // Clicking the header at position 0 toggles the group. The header's itemsCount still
        // reports all three patterns.
        fragment.binding.list.findViewHolderForAdapterPosition(0).itemView.performClick();
        waitFor("the collapsed group", () -> fragment.adapterLazy.getValue().items.length == 1);
        assertEquals(List.of("[No group]"), titles(fragment.adapterLazy.getValue().items));
        assertEquals(3, ((FavoriteGroupUiState) fragment.adapterLazy.getValue().items[0]).itemsCount);
        // The collapsed state is stored in the group row, which is why it stays collapsed on the
        // next load.
        assertFalse(db.favoriteGroupDao().getById(0).isExpanded);
    }

    @Test
    public void toolbarMenuZoomsTheShownPageAndOpensSettings() {
        FavoritesTabFragment fragment = open();
        // The zoom item goes through the parent MainFragment's options handler, the same way the
        // toolbar does. It lowers the span count by one.
        int columns = fragment.gridLayoutManager.getSpanCount();
        MainFragment main = (MainFragment) fragment.getParentFragment();
        main.onOptionsItemSelected(new RoboMenuItem(R.id.item_zoom_in));
        waitFor("one column less", () -> fragment.gridLayoutManager.getSpanCount() == columns - 1);

        // The settings item is handled (returns true) and starts SettingsActivity.
        assertTrue(main.onOptionsItemSelected(new RoboMenuItem(R.id.item_settings)));
        Intent settings = shadowOf(fragment.requireActivity()).getNextStartedActivity();
        assertEquals(SettingsActivity.class.getName(), settings.getComponent().getClassName());
    }

    @Test
    public void warningOnAFileInATemporaryFolderMovesItIntoTheAppFolder() throws IOException {
        // d is placed in a folder named Temp, at order 4, which makes it the fifth row at position
        // 4.
        File temp = tmp.newFolder("Temp");
        favourite(temp, "d.xsd", 4);
        FavoritesTabFragment fragment = open(5);
        View warning = fragment.binding.list.findViewHolderForAdapterPosition(4).itemView.findViewById(R.id.btnDestinationWarning);
        assertEquals(View.VISIBLE, warning.getVisibility());
        // Pattern a, in the patterns folder, has its warning hidden.
        assertEquals(View.GONE, fragment.binding.list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.btnDestinationWarning).getVisibility());
        warning.performClick();
        // The positive button confirms the move into the app folder.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        File moved = new File(MyApp.ensureAppDirectory(), "d.xsd");
        // The move also updates the PatternInfo's path, so it is found at the new location.
        waitFor("the moved pattern", () -> db.patternInfoDao().findByPath(moved.getAbsolutePath()) != null);
        assertTrue(moved.exists());
        assertFalse(new File(temp, "d.xsd").exists());
        // The moved file is deleted so it does not stay in the app folder for later tests.
        moved.delete();
    }
}

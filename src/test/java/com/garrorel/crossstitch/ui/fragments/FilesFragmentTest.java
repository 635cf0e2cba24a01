/*
 * Robolectric tests of the file-browser page and, through it, the favourites page. Before each
 * test, a fresh database and a temporary patterns folder with fixed files and modification times
 * are set up. open starts MainActivity on that folder, takes page 1 as the FilesFragment, and
 * waits until the state shows the folder and the adapter holds exactly the state's list. Tests
 * then press buttons, row menus and popup menus, or type a search, and check listed names,
 * preferences, database rows, started intents and toasts. Rows are found by laying the list out at
 * a fixed size, and menus through the latest popup window.
 */
package com.garrorel.crossstitch.ui.fragments;

import static com.garrorel.crossstitch.ui.fragments.BrowserTestSupport.freshDatabase;
import static com.garrorel.crossstitch.ui.fragments.BrowserTestSupport.idle;
import static com.garrorel.crossstitch.ui.fragments.BrowserTestSupport.page;
import static com.garrorel.crossstitch.ui.fragments.BrowserTestSupport.start;
import static com.garrorel.crossstitch.ui.fragments.BrowserTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.widget.ListView;
import android.widget.TextView;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.garrorel.crossstitch.MainActivity;
import com.garrorel.crossstitch.Prefs;
import com.garrorel.crossstitch.R;
import com.garrorel.crossstitch.db.AppDatabase;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import com.garrorel.crossstitch.data.floss.Material;

import fileutil.StorageUtils;
import paradise.files.FileUiState;
import paradise.files.FilesFragment;

import paradise.cache.PreviewCache;
import paradise.data.PatternSaver;
import paradise.pattern.PatternDocument;
import paradise.stitch2.PartStitch;
import paradise.stitch2.StitchType;

import org.junit.Before;
import org.junit.Rule;
import org.junit.After;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;

import paradise.favorites.FavoriteGroupUiState;
import paradise.favorites.FavoritePatternUiState;
import paradise.favorites.FavoritesAdapter;
import paradise.favorites.FavoritesTabFragment;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class FilesFragmentTest {
    /**
     * JUnit creates a new temporary folder for each test and deletes it afterwards, so files made
     * in one test never reach another.
     */
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();
    private File root;
    private AppDatabase db;

    /**
     * Writes three bytes, which no reader accepts as a pattern. The modification time is set only
     * after the stream closes, because writing would overwrite it.
     */
    private File file(File dir, String name, long modified) throws IOException {
        File f = new File(dir, name);
        try (FileOutputStream out = new FileOutputStream(f)) {
            out.write(new byte[]{1, 2, 3});
        }
        f.setLastModified(modified);
        return f;
    }

    @After
    public void finishRowTasks() {
        com.garrorel.crossstitch.ui.fragments.BrowserTestSupport.finishRowTasks();
        // Clearing the preferences keeps the filters, sort order, column count and last folder set
        // by one test out of the next.
        paradise.config2.AppPreferences.prefs.edit().clear().commit();
    }

    @Before
    public void files() throws IOException {
        db = freshDatabase();
        root = tmp.newFolder("patterns");
        // These times fix the date order: notes.txt at 5000_000 is newest, then b.xsd.hvn, b.xsd
        // and c.pdf, down to A.oxs at 1000_000. fileTypeMenuAndSortMenuChangeTheList asserts
        // exactly this order.
        file(root, "b.xsd", 3000_000L);
        file(root, "A.oxs", 1000_000L);
        file(root, "c.pdf", 2000_000L);
        file(root, "b.xsd.hvn", 4000_000L);
        file(root, "notes.txt", 5000_000L);
        File sub = new File(root, "sub");
        sub.mkdir();
        // inner.pat gives the sub folder one pattern file, which its folder row later counts.
        file(sub, "inner.pat", 1000_000L);
    }

    private FilesFragment open() {
        MainActivity activity = start(root.getAbsolutePath());
        // Page 1 is the files page; other tests take page 0 as the favourites page.
        FilesFragment fragment = page(activity, 1);
        waitFor(() -> shows(fragment, root));
        return fragment;
    }

    /** The page shows the folder, listed. */
    private static boolean shows(FilesFragment fragment, File dir) {
        paradise.files.FileBrowserUiState state = fragment.getViewModel().getUiState().getValue();
        // The identity check on files shows that the adapter has taken the state's current list,
        // not only that loading has finished.
        return dir.equals(state.currentDir) && !state.loading && fragment.adapter.getValue().items == state.files;
    }

    private static List<String> names(FilesFragment fragment) {
        List<String> names = new ArrayList<>();
        for (FileUiState item : fragment.adapter.getValue().items) names.add(item.file.getName());
        return names;
    }

    private static FileUiState item(FilesFragment fragment, String name) {
        for (FileUiState item : fragment.adapter.getValue().items) if (item.file.getName().equals(name)) return item;
        return null;
    }

    private View row(FilesFragment fragment, String name) {
        RecyclerView list = fragment.binding.listFiles;
        // Measuring and laying out at a fixed 1080 by 4000 pixels makes the list bind view
        // holders, so a listed row's view can be looked up.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        return list.findViewHolderForAdapterPosition(fragment.adapter.getValue().items.indexOf(item(fragment, name))).itemView;
    }

    /** The popup menu shown last. */
    private static ListView shownMenu() {
        // The popup opened last is read from the application's shadow, and
        // FavoriteMenuTest.findList finds the list view inside it.
        return FavoriteMenuTest.findList(shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView());
    }

    private static MenuItem menuItem(ListView list, int itemId) {
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            MenuItem item = (MenuItem) list.getAdapter().getItem(i);
            // Returns null when the menu lacks the item; indexOf below throws an AssertionError
            // instead.
            if (item.getItemId() == itemId) return item;
        }
        return null;
    }

    /** Chooses the item in the popup menu shown last. */
    private static void choose(int itemId) {
        ListView list = shownMenu();
        // Clicks the item by position without a view; idle then runs what the click posted.
        list.performItemClick(null, indexOf(list, itemId), 0);
        idle();
    }

    private static int indexOf(ListView list, int itemId) {
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (((MenuItem) list.getAdapter().getItem(i)).getItemId() == itemId) return i;
        }
        throw new AssertionError("no menu item " + itemId);
    }

    /** Opens a row's menu through its menu button. */
    private ListView rowMenu(FilesFragment fragment, String name) {
        // The row's own menu button opens its popup, just as a tap would.
        row(fragment, name).findViewById(R.id.btnMenu).performClick();
        idle();
        return shownMenu();
    }

    @Test
    public void browsesFoldersUpBackHomeWithColumnZoom() throws IOException {
        FilesFragment fragment = open();
        // folders, a divider, then the listed files by name; .hvn, .txt stay out by default
        assertEquals(List.of("sub", "DIVIDER", "A.oxs", "b.xsd", "c.pdf"), names(fragment));

        // Clicking a folder row enters it. Afterwards the title and the pref_last_dir preference
        // both hold the folder's absolute path.
        row(fragment, "sub").performClick();
        File sub = new File(root, "sub");
        waitFor(() -> shows(fragment, sub));
        assertEquals(List.of("inner.pat"), names(fragment));
        assertEquals(sub.getAbsolutePath(), fragment.binding.textDirTitle.getText().toString());
        assertEquals(sub.getAbsolutePath(), paradise.config2.AppPreferences.prefs.getString("pref_last_dir", null));

        // Back from a subfolder returns to its parent folder instead of closing the activity.
        fragment.requireActivity().getOnBackPressedDispatcher().onBackPressed();
        waitFor(() -> shows(fragment, root));
        // refresh lists a file made since
        new File(root, "new.oxs").createNewFile();
        // The new file was created after the list loaded, so only the refresh brings it in.
        fragment.binding.btnRefresh.performClick();
        waitFor(() -> names(fragment).contains("new.oxs"));
        // the toolbar's up goes to the parent folder, home to the app folder
        fragment.binding.btnGoUp.performClick();
        // root's parent is the temporary folder that JUnit created.
        waitFor(() -> shows(fragment, root.getParentFile()));
        fragment.binding.btnHomeDir.performClick();
        waitFor(() -> shows(fragment, fragment.getViewModel().appDir));
        fragment.binding.btnDownloadsDir.performClick();
        waitFor(() -> shows(fragment, fragment.getViewModel().downloadDir));

        GridLayoutManager grid = fragment.layoutManager;
        int columns = grid.getSpanCount();
        fragment.binding.btnZoomIn.performClick();
        idle();
        // Zooming in removes one column from the starting count, for example 3 becomes 2, and
        // stores the new count in pref_files_columns.
        assertEquals(columns - 1, grid.getSpanCount());
        assertEquals(columns - 1, paradise.config2.AppPreferences.prefs.getInt("pref_files_columns", 0));
    }

    @Test
    public void upAtAStorageRootShowsTheVolumesList() {
        FilesFragment fragment = open();
        // the folder becomes a second storage volume (an SD card): up shows the volumes instead of the parent
        fragment.getViewModel().storageRoots.add(new StorageUtils.Volume(root, 2));
        fragment.binding.btnGoUp.performClick();
        // VOLUMES is the directory the state reports while the list of volumes is shown.
        waitFor(() -> shows(fragment, new File("VOLUMES")));
        // The list has one row per storage root and no divider row.
        assertEquals(fragment.getViewModel().storageRoots.size(), names(fragment).size());
        View sdCard = row(fragment, root.getName());
        assertEquals(fragment.getString(R.string.sd_card), ((TextView) sdCard.findViewById(R.id.textFilename)).getText().toString());
        sdCard.performClick();
        // Clicking the volume row goes back into its folder.
        waitFor(() -> shows(fragment, root));
    }

    @Test
    public void fileTypeMenuAndSortMenuChangeTheList() {
        // The same two keys go into both preference stores before the page opens.
        Prefs.getPrefs().edit().putBoolean("pref_show_pdf_files", false).putBoolean("pref_show_hvn_files", true).apply();
        paradise.config2.AppPreferences.prefs.edit().putBoolean("pref_show_pdf_files", false).putBoolean("pref_show_hvn_files", true).apply();
        FilesFragment fragment = open();
        // by name at first; PDF hidden, .hvn shown, .txt not
        assertEquals(List.of("sub", "DIVIDER", "A.oxs", "b.xsd", "b.xsd.hvn"), names(fragment));

        // the file-type menu shows the types as set; other files are added from it
        fragment.binding.btnFilterOptions.performClick();
        idle();
        // These checks mirror the two preferences set at the start of the test.
        assertTrue(menuItem(shownMenu(), R.id.menu_show_hvn_files).isChecked());
        assertFalse(menuItem(shownMenu(), R.id.menu_show_pdf_files).isChecked());
        // other files show every file, the PDF too
        choose(R.id.menu_show_other_files);
        // Showing other files lists every file, so the hidden PDF returns along with notes.txt.
        waitFor(() -> names(fragment).contains("notes.txt"));
        assertTrue(names(fragment).contains("c.pdf"));

        // the sort button's menu, by date: folders first, then newest first
        assertEquals(R.id.menu_sort_by_name, chooseSort(fragment, R.id.menu_sort_by_date));
        // By date, sub and the divider stay first, then files run newest first: 5000_000,
        // 4000_000, 3000_000, 2000_000, 1000_000.
        waitFor(() -> names(fragment).equals(List.of("sub", "DIVIDER", "notes.txt", "b.xsd.hvn", "b.xsd", "c.pdf", "A.oxs")));
        // The choice is also stored as the files sort preference.
        assertEquals(paradise.config2.FilesSort.DATE, paradise.config2.AppPreferences.getFilesSort());
        // the menu shows the date sort checked the next time
        assertEquals(R.id.menu_sort_by_date, chooseSort(fragment, R.id.menu_sort_by_name));
        // In name order, all five files are listed, with b.xsd before b.xsd.hvn.
        waitFor(() -> names(fragment).equals(List.of("sub", "DIVIDER", "A.oxs", "b.xsd", "b.xsd.hvn", "c.pdf", "notes.txt")));
    }

    /** Opens the page's sort menu, chooses the item and answers the item that was checked. */
    private static int chooseSort(FilesFragment fragment, int itemId) {
        fragment.binding.btnSortMenu.performClick();
        idle();
        ListView list = shownMenu();
        // Stays 0 when no item is checked; if several are checked, the last one wins.
        int checked = 0;
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            MenuItem item = (MenuItem) list.getAdapter().getItem(i);
            if (item.isChecked()) checked = item.getItemId();
        }
        choose(itemId);
        return checked;
    }

    /** A 3x2 .dize: three full stitches (two red, one blue), one of them stitched. */
    private File dize(String name) throws IOException {
        File file = new File(root, name);
        PatternDocument doc = new PatternDocument(file.getAbsolutePath());
        doc.width = 3;
        doc.height = 2;
        Material red = new Material(1, 0, 4194302);
        red.color = 0xFFFF0000;
        red.colorCode = "321";
        Material blue = new Material(2, 1, 4194302);
        blue.color = 0xFF0000FF;
        blue.colorCode = "820";
        doc.materials = new Material[]{red, blue};
        // Stitches at (0,0) and (1,0) are red and the one at (2,1) is blue; the thumbnail test
        // reads those cells back.
        doc.stitches = new PartStitch[]{new PartStitch(StitchType.Full, 0, 0, red),
                new PartStitch(StitchType.Full, 1, 0, red), new PartStitch(StitchType.Full, 2, 1, blue)};
        // normalizeMaterials runs on the complete material and stitch set before the file is
        // saved.
        doc.normalizeMaterials();
        PatternSaver.save(doc, file, null);
        return file;
    }

    @Test
    public void rowInfoThumbnailAndPreviewComeFromTheFile() throws IOException {
        File rose = dize("rose.dize");
        FilesFragment fragment = open();
        // row() lays out the list so the rows are bound before the wait for their info.
        row(fragment, "rose.dize");
        waitFor(() -> item(fragment, "rose.dize").patternUiState != null && item(fragment, "sub").dirUiState != null);
        String label = item(fragment, "rose.dize").info;
        // The label ends with the size, width then height, 3 x 2.
        assertTrue(label, label.endsWith(" 3\n3 x 2"));
        Bitmap thumbnail = PreviewCache.getInstance().get(tasks.PatternInfoTask.cacheKey(rose));
        // The thumbnail is one pixel per cell, 3 wide for 3 columns: (0,0) holds the red stitch
        // and (2,1) the blue one.
        assertEquals(3, thumbnail.getWidth());
        assertEquals(0xFFFF0000, thumbnail.getPixel(0, 0));
        assertEquals(0xFF0000FF, thumbnail.getPixel(2, 1));
        // the folder row counts its files and its patterns
        assertEquals(1, item(fragment, "sub").dirUiState.patternCount);
        // The folder row's text uses files_count with the one pattern in sub.
        assertEquals(fragment.getString(R.string.files_count, 1), ((TextView) row(fragment, "sub").findViewById(R.id.textInfo)).getText().toString());

        rowMenu(fragment, "rose.dize");
        choose(R.id.menu_create_preview);
        File png = new File(rose.getAbsolutePath() + ".png");
        waitFor(() -> fragment.getString(R.string.preview_saved, png.getName()).equals(ShadowToast.getTextOfLatestToast()));
        // The saved preview is 150 pixels wide, although the pattern has only 3 columns.
        assertEquals(150, BitmapFactory.decodeFile(png.getAbsolutePath()).getWidth());
    }

    /** A 4x4 picture of one colour. */
    private static File png(File dir, String name, int color, long modified) throws IOException {
        // A solid 4x4 PNG; compress ignores the quality value for PNG, which is lossless.
        File f = new File(dir, name);
        Bitmap bitmap = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        try (FileOutputStream out = new FileOutputStream(f)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        f.setLastModified(modified);
        return f;
    }

    @Test
    public void aPictureChangedOnDiskGetsItsNewPreviewOnRefresh() throws IOException {
        paradise.config2.AppPreferences.prefs.edit().putBoolean("pref_show_image_files", true).commit();
        File pictures = tmp.newFolder("pictures");
        png(pictures, "leaf.png", 0xFFFF0000, 1000_000L);
        FilesFragment fragment = page(start(pictures.getAbsolutePath()), 1);
        // Waits until the row is bound and its preview has loaded.
        waitFor(() -> shows(fragment, pictures) && row(fragment, "leaf.png") != null && item(fragment, "leaf.png").previewUiState != null);
        Bitmap old = item(fragment, "leaf.png").previewUiState.preview;

        // The same name gets a new colour and a later time, so the file has changed on disk.
        png(pictures, "leaf.png", 0xFF0000FF, 2000_000L);
        // After the refresh, the test waits for a preview object different by reference from the
        // old one.
        fragment.binding.btnRefresh.performClick();
        // the refreshed row (no cached preview for the changed file) is bound again and asks for one
        waitFor(() -> row(fragment, "leaf.png") != null && item(fragment, "leaf.png").previewUiState != null
                && item(fragment, "leaf.png").previewUiState.preview != old);
    }

    @Test
    public void opensAPatternFromTheList() {
        FilesFragment fragment = open();
        row(fragment, "b.xsd").performClick();
        idle();
        // getNextStartedActivity returns the intent and removes it from the queue.
        Intent started = shadowOf(fragment.requireActivity()).getNextStartedActivity();
        assertNotNull(started);
        assertEquals("com.garrorel.crossstitch.ui.pattern_viewer.PatternViewActivity", started.getComponent().getClassName());
        assertEquals(new File(root, "b.xsd").getAbsolutePath(), started.getStringExtra("arg:filepath"));
    }

    @Test
    public void fileMenuAddsSharesAndDeletesBehindConfirm() throws IOException {
        File rose = dize("rose.dize");
        FilesFragment fragment = open();
        File pattern = new File(root, "b.xsd");
        // convert is a Pro item: greyed out with its prefix for a non-Pro user
        MenuItem convert = menuItem(rowMenu(fragment, "b.xsd"), R.id.menu_convert_to_dize);
        // For a non-Pro user the convert item is disabled and its title has the prefix.
        assertFalse(convert.isEnabled());
        assertTrue(convert.getTitle().toString().startsWith("[PRO] "));

        rowMenu(fragment, "rose.dize");
        choose(R.id.menu_add_to_favorites);
        waitFor(() -> db.favoritePatternDao().isFavorite(rose.getAbsolutePath()));
        // Adding a favourite also stores the pattern's info, with width 3 from the 3x2 pattern.
        assertEquals(3, db.patternInfoDao().findByPath(rose.getAbsolutePath()).width);
        // a file that can't be read as a pattern is not added
        rowMenu(fragment, "b.xsd");
        choose(R.id.menu_add_to_favorites);
        // A rejected file leaves no state to wait for, so the row tasks are finished here before
        // the database is checked.
        BrowserTestSupport.finishRowTasks();
        assertNull(db.patternInfoDao().findByPath(pattern.getAbsolutePath()));

        rowMenu(fragment, "b.xsd");
        choose(R.id.menu_share_file);
        Intent chooser = shadowOf(fragment.requireActivity()).getNextStartedActivity();
        // The share goes through a chooser that carries the real share intent in EXTRA_INTENT. Its
        // stream is a content URI under the app's provider authority.
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        Uri uri = share.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("content", uri.getScheme());
        assertEquals("com.garrorel.crossstitch.provider", uri.getAuthority());

        rowMenu(fragment, "b.xsd");
        choose(R.id.menu_delete_file);
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        // The file still exists while the confirmation is open; only the positive button deletes
        // it.
        assertTrue(pattern.exists());
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertFalse(pattern.exists());
        assertEquals(fragment.getString(R.string.file_deleted_toast), ShadowToast.getTextOfLatestToast());
        waitFor(() -> item(fragment, "b.xsd") == null && shows(fragment, root));
    }

    @Test
    public void proConvertsAPatternToDizeFromItsRowMenu() throws IOException {
        // A cached purchase of the PRO features makes this user Pro for the test.
        paradise.billing2.BillingRepository.cachePurchase(paradise.billing3.PurchaseOption.PRO_FEATURES);
        File rose = new File(root, "rose.xsd");
        java.nio.file.Files.write(rose.toPath(), paradise.pattern2.PatternFilesTest.xsdBytes());
        FilesFragment fragment = open();
        ((MainActivity) fragment.requireActivity()).saveAccountName("stitcher@example.com");
        assertTrue(menuItem(rowMenu(fragment, "rose.xsd"), R.id.menu_convert_to_dize).isEnabled());
        choose(R.id.menu_convert_to_dize);
        // the list reloads with the new file, which opens only under the account
        waitFor(() -> names(fragment).contains("rose.dize"));
        // While an account name is saved, the converted file reads back with the source's title.
        assertEquals("Rose", paradise.pattern2.PatternReaderKt.readPattern(new File(root, "rose.dize"), true).extraSettings.title);
        paradise.config2.AppPreferences.prefs.edit().remove("account_name").commit();
        // Once the account name is removed, the same file reads as null.
        assertNull(paradise.pattern2.PatternReaderKt.readPattern(new File(root, "rose.dize"), true));
    }

    @Test
    public void heartOnAPatternRowAddsItToTheFavouritesPageWhichOpensIt() throws IOException {
        File rose = dize("rose.dize");
        FilesFragment fragment = open();
        row(fragment, "rose.dize").findViewById(R.id.btnAddToFavorites).performClick();
        // The click stores the favourite in the database, which is what this wait observes.
        waitFor(() -> db.favoritePatternDao().isFavorite(rose.getAbsolutePath()));
        // the rebound row shows the filled heart
        waitFor(() -> shadowOf(((android.widget.ImageButton) row(fragment, "rose.dize").findViewById(R.id.btnAddToFavorites))
                .getDrawable()).getCreatedFromResId() == R.drawable.ic_baseline_favorite_24);
        // the first page lists it in the default group (the file is outside the app folder)
        FavoritesTabFragment favourites = page((MainActivity) fragment.requireActivity(), 0);
        FavoritesAdapter adapter = favourites.adapterLazy.getValue();
        // Two items: the group header, then the pattern.
        waitFor(() -> adapter.items.length == 2);
        FavoriteGroupUiState group = (FavoriteGroupUiState) adapter.items[0];
        assertEquals(0, group.id);
        assertEquals(fragment.getString(R.string.no_group), group.title);
        assertEquals(rose, ((FavoritePatternUiState) adapter.items[1]).file);
        // a click on its row opens it
        RecyclerView list = favourites.binding.list;
        // Same fixed-size layout as row(), so position 1 has a bound holder.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        idle();
        Intent started = shadowOf(fragment.requireActivity()).getNextStartedActivity();
        assertEquals("com.garrorel.crossstitch.ui.pattern_viewer.PatternViewActivity", started.getComponent().getClassName());
        assertEquals(rose.getAbsolutePath(), started.getStringExtra("arg:filepath"));
    }

    @Test
    public void toolbarSearchFiltersBothPages() throws IOException {
        File rose = dize("rose.dize");
        // insertInfo returns the new row id, and the favourite row refers to that id.
        int id = (int) db.patternInfoDao().insertInfo(new com.garrorel.crossstitch.db.PatternInfo(0, rose.getAbsolutePath(), "rose", 3, 2, 6, 0, 0));
        db.favoritePatternDao().insert(new com.garrorel.crossstitch.db.FavoritePattern(0, id, 0, 1, 0));
        FilesFragment fragment = open();
        Toolbar toolbar = fragment.requireActivity().findViewById(R.id.toolbar);
        MenuItem search = toolbar.getMenu().findItem(R.id.action_search);
        // The search view exists only once the action view is expanded; setQuery with false
        // filters without submitting.
        search.expandActionView();
        ((SearchView) search.getActionView()).setQuery("ROSE", false);
        idle();
        // files match by name in any case; folders stay for navigation
        waitFor(() -> names(fragment).equals(List.of("sub", "DIVIDER", "rose.dize")));
        // the favourites show one group of the patterns whose title holds the text
        FavoritesTabFragment favourites = page((MainActivity) fragment.requireActivity(), 0);
        FavoritesAdapter adapter = favourites.adapterLazy.getValue();
        // A search shows its matches under one group whose id is -1.
        waitFor(() -> adapter.items.length == 2 && adapter.items[0] instanceof FavoriteGroupUiState && ((FavoriteGroupUiState) adapter.items[0]).id == -1);
        assertEquals("rose", ((FavoritePatternUiState) adapter.items[1]).title);

        ((SearchView) search.getActionView()).setQuery("tulip", false);
        // No title holds tulip, so one item is left.
        waitFor(() -> adapter.items.length == 1);
    }
}

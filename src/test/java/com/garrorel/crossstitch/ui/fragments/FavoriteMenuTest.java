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
import android.net.Uri;
import android.view.MenuItem;
import android.view.SubMenu;
import android.widget.EditText;

import androidx.appcompat.view.menu.MenuItemImpl;
import androidx.appcompat.widget.PopupMenu;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import com.garrorel.crossstitch.MainActivity;
import com.garrorel.crossstitch.R;
import com.garrorel.crossstitch.db.AppDatabase;
import com.garrorel.crossstitch.db.FavoriteGroup;
import com.garrorel.crossstitch.db.FavoritePattern;
import com.garrorel.crossstitch.db.PatternInfo;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowAlertDialog;

import paradise.billing2.BillingRepository;
import paradise.billing3.PurchaseOption;
import paradise.favorites.FavoriteMenuAction;
import paradise.favorites.FavoriteMenuTasksKt;

/** The favourites tab's group and pattern row menus, on the app's database. */
@RunWith(RobolectricTestRunner.class)
public class FavoriteMenuTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();
    private AppDatabase db;

    @Before
    public void setUp() {
        // with the default group (id 0) a new app database starts with
        db = freshDatabase();
    }

    private FavoriteGroup group(String title) {
        db.favoriteGroupDao().prepareForInsert();
        return db.favoriteGroupDao().getById((int) db.favoriteGroupDao().insert(new FavoriteGroup(0, 0, title, true, false)));
    }

    private PatternInfo favorite(String name, int groupId) {
        int id = (int) db.patternInfoDao().insertInfo(new PatternInfo(0, tmp.getRoot() + "/" + name, name, 10, 10, 100, 0, 0));
        db.favoritePatternDao().insert(new FavoritePattern(0, id, groupId, db.favoritePatternDao().getMaxOrderInGroup(groupId) + 1, 0));
        return db.patternInfoDao().findByPath(tmp.getRoot() + "/" + name);
    }

    private Fragment tab() {
        MainActivity activity = start(tmp.getRoot().getAbsolutePath());
        return page(activity, 0);
    }

    /** Types the name into the name dialog the fragment shows and saves it. */
    private static void enterName(Fragment fragment, String name) {
        idle();
        DialogFragment dialog = (DialogFragment) fragment.getChildFragmentManager().findFragmentByTag("InputNewNameDialog");
        ((EditText) dialog.getDialog().findViewById(R.id.editName)).setText(name);
        ((androidx.appcompat.app.AlertDialog) dialog.getDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
    }

    @Test
    public void groupMenuRenamesMovesUpAndDeletesIntoTheDefaultGroup() {
        FavoriteGroup a = group("A");
        FavoriteGroup b = group("B");
        favorite("b.xsd", b.id);
        PatternInfo inA = favorite("a.xsd", a.id);
        favorite("none.xsd", 0);
        Fragment fragment = tab();

        FavoriteMenuTasksKt.onGroupMenuItemClick(fragment, a, new RoboMenuItem(R.id.rename_group));
        enterName(fragment, "Roses");
        waitFor("the new name", () -> "Roses".equals(db.favoriteGroupDao().getById(a.id).title));

        // B stands first; moving A up swaps the two and saves every position
        FavoriteMenuTasksKt.onGroupMenuItemClick(fragment, a, new RoboMenuItem(R.id.move_up));
        waitFor("A first", () -> db.favoriteGroupDao().getAll().get(0).id == a.id);
        assertEquals(b.id, db.favoriteGroupDao().getAll().get(1).id);
        assertEquals(1, db.favoriteGroupDao().getById(b.id).position);

        FavoriteMenuTasksKt.onGroupMenuItemClick(fragment, a, new RoboMenuItem(R.id.delete_group));
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        waitFor("the group deleted", () -> db.favoriteGroupDao().getById(a.id) == null);
        // its pattern goes last into the default group
        FavoritePattern moved = db.favoritePatternDao().getByPatternId(inA.id);
        assertEquals(0, moved.groupId);
        assertEquals(2, moved.positionInGroup);
    }

    @Test
    public void patternMenuMovesToAGroupAndToANewOneSharesAndRemoves() throws java.io.IOException {
        FavoriteGroup a = group("A");
        PatternInfo info = favorite("rose.xsd", 0);
        Fragment fragment = tab();
        PopupMenu popup = new PopupMenu(fragment.requireContext(), fragment.requireView());
        popup.inflate(R.menu.favorite_pattern_menu);

        // without Pro the group move and the conversion are greyed out
        new FavoriteMenuAction(info, fragment).invoke(popup.getMenu());
        assertFalse(popup.getMenu().findItem(R.id.set_group).isEnabled());
        assertTrue(popup.getMenu().findItem(R.id.convert_to_dize).getTitle().toString().startsWith("[PRO] "));

        BillingRepository.cachePurchase(PurchaseOption.PRO_FEATURES);
        popup = new PopupMenu(fragment.requireContext(), fragment.requireView());
        popup.inflate(R.menu.favorite_pattern_menu);
        new FavoriteMenuAction(info, fragment).invoke(popup.getMenu());
        SubMenu groups = popup.getMenu().findItem(R.id.set_group).getSubMenu();
        // the groups the pattern is not in, then "new group"
        waitFor("the group list", () -> groups.size() == 2);
        MenuItem toA = groups.getItem(0);
        assertEquals("A", toA.getTitle().toString());
        ((MenuItemImpl) toA).invoke();
        waitFor("the move to A", () -> db.favoritePatternDao().getByPatternId(info.id).groupId == a.id);

        ((MenuItemImpl) groups.getItem(1)).invoke();
        enterName(fragment, "Later");
        waitFor("the new group", () -> db.favoriteGroupDao().getAll().get(0).title.equals("Later"));
        assertEquals(db.favoriteGroupDao().getAll().get(0).id, db.favoritePatternDao().getByPatternId(info.id).groupId);

        // sharing sends the pattern packed with its progress
        new java.io.File(info.filePath).createNewFile();
        new java.io.File(info.filePath + ".hvn").createNewFile();
        FavoriteMenuTasksKt.onPatternMenuItemClick(fragment, info, new RoboMenuItem(R.id.share_progress));
        Intent send = shadowOf(fragment.requireActivity()).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertTrue(((Uri) send.getParcelableExtra(Intent.EXTRA_STREAM)).getPath().endsWith(".progress"));

        FavoriteMenuTasksKt.onPatternMenuItemClick(fragment, info, new RoboMenuItem(R.id.remove_from_favorites));
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor("the removal", () -> db.favoritePatternDao().getByPatternId(info.id) == null);
    }
}

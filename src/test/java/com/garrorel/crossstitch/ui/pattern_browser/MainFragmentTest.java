/*
 * Robolectric tests for MainFragment, the browser root inside MainActivity. BrowserTestSupport
 * supplies an empty database (freshDatabase), a started activity on a patterns folder (start) and
 * polling for asynchronous UI (waitFor). root() finds the fragment as the primary navigation
 * fragment of the nav host. The tests read and write state that lives outside the activity: the
 * database, the purchase cached in BillingRepository and AppPreferences. The @After method clears
 * the preferences so one test's settings can't reach the next.
 */
package com.garrorel.crossstitch.ui.pattern_browser;

import static com.garrorel.crossstitch.ui.fragments.BrowserTestSupport.freshDatabase;
import static com.garrorel.crossstitch.ui.fragments.BrowserTestSupport.start;
import static com.garrorel.crossstitch.ui.fragments.BrowserTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.fragment.app.Fragment;

import com.garrorel.crossstitch.MainActivity;
import com.garrorel.crossstitch.R;
import com.garrorel.crossstitch.db.AppDatabase;
import com.garrorel.crossstitch.db.FavoritePattern;
import com.garrorel.crossstitch.db.PatternInfo;
import com.garrorel.crossstitch.ui.dialogs.sync_settings.SyncSettingsDialog;
import com.garrorel.crossstitch.ui.fragments.BrowserTestSupport;

import java.io.File;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import paradise.billing2.BillingRepository;
import paradise.billing3.PurchaseOption;
import paradise.config2.AppPreferences;
import paradise.dispatch.DatabaseSyncCoroutineKt;

/** The browser root: its sync action button, shown while there are no favourite patterns, the pro badge and the swipe setting. */
@RunWith(RobolectricTestRunner.class)
public class MainFragmentTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @After
    public void finishRowTasks() {
        BrowserTestSupport.finishRowTasks();
        AppPreferences.prefs.edit().clear().commit();
    }

    static MainFragment root(MainActivity activity) {
        Fragment host = activity.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment);
        // The cast assumes MainFragment is the nav host's current primary fragment; once another
        // destination is on top, this call would fail.
        return (MainFragment) host.getChildFragmentManager().getPrimaryNavigationFragment();
    }

    @Test
    public void syncButtonOpensTheSyncSettingsDialog() throws Exception {
        freshDatabase();
        // The patterns folder is new and empty, and the database is fresh, so there are no
        // favourite patterns.
        MainActivity activity = start(tmp.newFolder("patterns").getAbsolutePath());
        MainFragment main = root(activity);
        // The button's visibility depends on work that finishes after start returns, so the test
        // polls instead of checking once.
        waitFor("the sync button", () -> main.binding.actionButton.getVisibility() == View.VISIBLE);
        // nothing bought: no pro badge; no pattern yet: the folders page first
        assertEquals(View.GONE, main.binding.proBadge.getVisibility());
        assertEquals(1, main.binding.pager.getCurrentItem());

        main.binding.actionButton.performClick();
        // Navigation from the click may complete later, so the test waits on the nav controller's
        // destination before looking for the dialog fragment.
        waitFor("the sync settings dialog", () -> activity.navController.getCurrentDestination().getId() == R.id.sync_settings_dialog);
        Fragment host = activity.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment);
        assertTrue(host.getChildFragmentManager().getFragments().stream().anyMatch(f -> f instanceof SyncSettingsDialog));
    }

    @Test
    public void favouritesHideTheSyncButtonProShowsTheBadgeSwipingFollowsItsSetting() throws Exception {
        AppDatabase db = freshDatabase();
        // The purchase is cached before the activity starts, so the fragment already sees Pro when
        // it first builds its views.
        BillingRepository.cachePurchase(PurchaseOption.PRO_FEATURES);
        File rose = tmp.newFile("rose.xsd");
        int id = (int) db.patternInfoDao().insertInfo(new PatternInfo(0, rose.getAbsolutePath(), "rose", 2, 2, 4, 0, 0));
        // The favourite row points at the id returned by the pattern insert, which links it to the
        // rose pattern's record.
        db.favoritePatternDao().insert(new FavoritePattern(0, id, 0, 1, 0));
        MainActivity activity = start(tmp.getRoot().getAbsolutePath());
        MainFragment main = root(activity);
        // the model's database check, run to its end here
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, done) -> DatabaseSyncCoroutineKt.updateSyncButton(main.getViewModel(), done));
        BrowserTestSupport.finishRowTasks();
        assertFalse(main.getViewModel().uiState.getValue().showSyncButton);
        assertEquals(View.GONE, main.binding.actionButton.getVisibility());
        // Pro bought: the badge shows
        assertEquals(View.VISIBLE, main.binding.proBadge.getVisibility());

        // Swiping between pages starts off. The assertion right after the commit expects the pager
        // to follow the setting without any looper idle or extra call.
        assertFalse(main.binding.pager.isUserInputEnabled());
        AppPreferences.prefs.edit().putBoolean("pref_swipe_browser_pages", true).commit();
        assertTrue(main.binding.pager.isUserInputEnabled());
    }
}

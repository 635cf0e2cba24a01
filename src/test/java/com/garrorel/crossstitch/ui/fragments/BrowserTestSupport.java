/*
 * Shared setup for the browser tests: an in-memory database, starting MainActivity on the pattern
 * browser, and waiting on the main looper. Tests call start, or addToFavouritesFromFilesPage on
 * top of it, then page to reach a pager page, and rowOf or indexOf to find a file's row. waitFor
 * idles the main looper in a loop because background listing and row-info tasks post their results
 * back to it. finishRowTasks runs after a test, so leftover background work cannot reach the next
 * test's main looper.
 */
package com.garrorel.crossstitch.ui.fragments;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import androidx.fragment.app.Fragment;
import androidx.room.Room;

import com.garrorel.crossstitch.MainActivity;
import com.garrorel.crossstitch.MyApp;
import com.garrorel.crossstitch.Prefs;
import com.garrorel.crossstitch.db.AppDatabase;
import com.garrorel.crossstitch.ui.pattern_browser.MainFragment;

import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;

import paradise.config2.AppPreferences;
import org.robolectric.shadows.ShadowEnvironment;

/** Starts the app on the pattern browser with a fresh database, for the browser tests. */
public final class BrowserTestSupport {
    private BrowserTestSupport() {
    }

    public static AppDatabase freshDatabase() {
        // The static AppDatabase.instance is replaced, so code that goes through getInstance uses
        // this in-memory database; main-thread queries are allowed because tests query it
        // directly.
        AppDatabase.instance = Room.inMemoryDatabaseBuilder(MyApp.instance, AppDatabase.class).allowMainThreadQueries().addCallback(AppDatabase.DEFAULT_GROUP).build();
        return AppDatabase.instance;
    }

    public static MainActivity start(String lastDir) {
        enableClicks();
        // the browser pages read the settings through AppPreferences.prefs, made once per process
        AppPreferences.prefs.edit().putString("pref_last_dir", lastDir).commit();
        // The last directory is also stored in Prefs, together with version set to the largest
        // int.
        Prefs.getPrefs().edit().putString("pref_last_dir", lastDir).putInt("version", Integer.MAX_VALUE).commit();
        // External storage must be registered before the activity is built.
        ShadowEnvironment.addExternalDir("external");
        Intent intent = new Intent(Intent.ACTION_MAIN).setClass(MyApp.instance, MainActivity.class);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, intent).setup().visible().get();
        idle();
        return activity;
    }

    /** ButterKnife drops a click while an earlier one's re-enable is pending (it may be left from an earlier test). */
    static void enableClicks() {
        try {
            // The field is static, so it is read through the class and set with a null receiver; a
            // missing field fails the test at once.
            java.lang.reflect.Field enabled = butterknife.internal.DebouncingOnClickListener.class.getDeclaredField("enabled");
            enabled.setAccessible(true);
            enabled.setBoolean(null, true);
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Waits until both row-info threads have finished what the test queued, then delivers their results, so that none
     * posts into the next test's main looper before its application is set up.
     */
    public static void finishRowTasks() {
        // The barrier has three parties: two tasks queued on infoExecutor and the caller. The
        // caller passes only when both tasks are running, so the threads have reached the point
        // where they pick up the work queued after the test's own tasks.
        java.util.concurrent.CyclicBarrier barrier = new java.util.concurrent.CyclicBarrier(3);
        for (int i = 0; i < 2; i++) {
            helpers.AppExecutors.infoExecutor.execute(() -> {
                try {
                    barrier.await();
                } catch (Exception ignored) {
                }
            });
        }
        try {
            barrier.await(20, java.util.concurrent.TimeUnit.SECONDS);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
        // Results those threads posted are delivered now, while this test's application still
        // exists.
        idle();
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper until the condition holds (background listing and row tasks post back to it). */
    static void waitFor(BooleanSupplier condition) {
        waitFor("the condition", condition);
    }

    /** Runs the main looper until the condition holds; fails naming what it waited for after 15 s. */
    public static void waitFor(String what, BooleanSupplier condition) {
        // The deadline is 15 s of wall-clock time; each round idles the looper and sleeps 25 ms so
        // background threads can progress.
        long end = System.currentTimeMillis() + 15000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out waiting for " + what);
            idle();
            try {
                Thread.sleep(25);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
        // A last idle delivers what was posted together with the change that met the condition.
        idle();
    }

    /** Adds the pattern to the favourites with the heart of its row on the files page, as a user does from the app's start. */
    public static MainActivity addToFavouritesFromFilesPage(java.io.File pattern) {
        // The pattern's folder is stored as the last directory, so the files page opens there and
        // lists it.
        MainActivity activity = start(pattern.getParent());
        paradise.files.FilesFragment files = page(activity, 1);
        waitFor("the pattern's row", () -> indexOf(files, pattern) >= 0);
        // The heart button inside the row is clicked, which marks the pattern as a favourite.
        rowOf(files, pattern).findViewById(com.garrorel.crossstitch.R.id.btnAddToFavorites).performClick();
        waitFor("the favourite", () -> AppDatabase.getInstance().favoritePatternDao().isFavorite(pattern.getAbsolutePath()));
        return activity;
    }

    /** The laid-out row view of the file in the files page's list. */
    public static android.view.View rowOf(paradise.files.FilesFragment files, java.io.File file) {
        // Exact measure specs size the list so that rows exist; callers wait for indexOf to return
        // 0 or more first, because a position of -1 has no view holder.
        files.binding.listFiles.measure(android.view.View.MeasureSpec.makeMeasureSpec(1080, android.view.View.MeasureSpec.EXACTLY),
                android.view.View.MeasureSpec.makeMeasureSpec(4000, android.view.View.MeasureSpec.EXACTLY));
        files.binding.listFiles.layout(0, 0, 1080, 4000);
        return files.binding.listFiles.findViewHolderForAdapterPosition(indexOf(files, file)).itemView;
    }

    /** The row of the file in the files page's list, or -1. */
    static int indexOf(paradise.files.FilesFragment files, java.io.File file) {
        java.util.List<paradise.files.FileUiState> items = files.adapter.getValue().items;
        // Files are compared with File.equals, which compares paths, so the file must be given
        // with the same path the page lists.
        for (int i = 0; i < items.size(); i++) if (items.get(i).file.equals(file)) return i;
        return -1;
    }

    /** The page fragment of the browser pager at the position (0 in progress, 1 files). */
    public static <T extends Fragment> T page(MainActivity activity, int position) {
        // The browser's MainFragment is the primary navigation fragment of the nav host.
        MainFragment main = (MainFragment) activity.getSupportFragmentManager()
                .findFragmentById(com.garrorel.crossstitch.R.id.nav_host_fragment)
                .getChildFragmentManager().getPrimaryNavigationFragment();
        // No smooth scroll, and the idle that follows, make the page fragment exist before it is
        // looked up.
        main.binding.pager.setCurrentItem(position, false);
        idle();
        @SuppressWarnings("unchecked")
        T page = (T) main.getChildFragmentManager().findFragmentByTag("f" + position);
        return page;
    }
}

/*
 * Exercises the settings screen's preference fragment under Robolectric. The tests cover the
 * next-material switch gating the erase-last switch, the erase-last choice surviving a reopen, and
 * the clear-preview-cache action. Each test gets its fragment through open(), which starts a fresh
 * SettingsActivity.
 */
package com.garrorel.crossstitch.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.os.Looper;

import androidx.preference.Preference;
import androidx.preference.SwitchPreference;

import com.garrorel.crossstitch.Prefs;
import com.garrorel.crossstitch.ui.fragments.PrefsFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import paradise.cache.PreviewCache;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SettingsActivityTest {

    /**
     * Idling after setup lets posted fragment transactions commit, so the fragment can be found in
     * android.R.id.content. The cast fails if a different fragment sits there.
     */
    private PrefsFragment open() {
        ActivityController<SettingsActivity> c = Robolectric.buildActivity(SettingsActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idle();
        return (PrefsFragment) c.get().getSupportFragmentManager().findFragmentById(android.R.id.content);
    }

    @Test
    public void nextMaterialSwitchDrivesEraseLast() {
        PrefsFragment f = open();
        // This starting state relies on stored preferences having next-material off when the test
        // begins.
        assertFalse(f.switchEraseLast.isEnabled());
        // One click turns next-material on, and it must also check and enable erase-last and store
        // the next-material preference.
        f.switchNextMaterial.performClick();
        assertTrue(f.switchNextMaterial.isChecked());
        assertTrue(f.switchEraseLast.isChecked());
        assertTrue(f.switchEraseLast.isEnabled());
        assertTrue(Prefs.getPrefs().getBoolean("pref_switch_to_next_material", false));
        // A second click reverses the coupling: erase-last is unchecked and disabled again.
        f.switchNextMaterial.performClick();
        assertFalse(f.switchEraseLast.isChecked());
        assertFalse(f.switchEraseLast.isEnabled());
    }

    @Test
    public void eraseLastKeepsTheUserChoiceOnReopening() {
        PrefsFragment f = open();
        f.switchNextMaterial.performClick();
        // Unchecking erase-last after next-material switched it on is the choice that must
        // survive.
        f.switchEraseLast.performClick();
        // The reopened fragment is a new instance, so the state asserted below can only come from
        // what was stored.
        PrefsFragment reopened = open();
        assertFalse(reopened.switchEraseLast.isChecked());
        assertTrue(reopened.switchEraseLast.isEnabled());
    }

    @Test
    public void clearPreviewCacheEmptiesMemoryAndDisk() {
        PreviewCache cache = PreviewCache.getInstance();
        // Puts one entry in the in-memory cache before the screen opens, so the click has
        // something to remove.
        cache.put("k", Bitmap.createBitmap(2, 2, Bitmap.Config.ARGB_8888));
        PrefsFragment f = open();
        Preference clear = f.findPreference("clear_preview_cache");
        // One click must empty both the memory map and the files in the cache's disk directory.
        clear.performClick();
        assertEquals(0, cache.getMemoryCache().size());
        assertEquals(0, cache.getDiskDir().listFiles().length);
    }
}

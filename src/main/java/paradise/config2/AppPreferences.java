/*
 * Holds the app's global settings as static fields that all share one private SharedPreferences
 * file, opened during class initialization. Boolean settings are BooleanPreference objects that
 * keep only a key and a default, and they read or write the prefs file on every call, so no value
 * is cached in memory. The typed getters pass the matching entry of $$delegatedProperties, but
 * BooleanPreference only null-checks that argument, so the key alone picks the stored value. Sort
 * orders are stored as enum ordinals under fixed keys and are read back by index.
 */
package paradise.config2;

import android.content.Context;
import android.content.SharedPreferences;

import com.garrorel.crossstitch.MyApp;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.MutablePropertyReference1Impl;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.reflect.KProperty;
import paradise.audio.PrefIntDelegate;

public final class AppPreferences {
    public static final AppPreferences INSTANCE;
    public static final BooleanPreference showSaveNotifications;
    /**
     * Android packs colors as ARGB ints: -16777216 is 0xFF000000, opaque black, and -1 is
     * 0xFFFFFFFF, opaque white.
     */
    public static final int BLACK_COLOR = -16777216;
    public static final int WHITE_COLOR = -1;

    /**
     * Getters index into this array (2 for dizMode, 3 for multiColorSelection, 5 for showHints, 7
     * for hideFinishedMaterials), so inserting an entry shifts the index each getter must use.
     */
    public static final KProperty[] $$delegatedProperties = {
            new MutablePropertyReference1Impl(AppPreferences.class, "showSaveNotifications", "getShowSaveNotifications()Z", 0),
            new PropertyReference1Impl(AppPreferences.class, "isLightThemeSet", "isLightThemeSet()Z", 0),
            new PropertyReference1Impl(AppPreferences.class, "isDizMode", "isDizMode()Z", 0),
            new PropertyReference1Impl(AppPreferences.class, "isMultiColorSelectionEnabled", "isMultiColorSelectionEnabled()Z", 0),
            new PropertyReference1Impl(AppPreferences.class, "isLowResRendering", "isLowResRendering()Z", 0),
            new MutablePropertyReference1Impl(AppPreferences.class, "isShowHints", "isShowHints()Z", 0),
            new PropertyReference1Impl(AppPreferences.class, "isRenderingDebugMode", "isRenderingDebugMode()Z", 0),
            new MutablePropertyReference1Impl(AppPreferences.class, "hideFinishedMaterials", "getHideFinishedMaterials()Z", 0),
            new MutablePropertyReference1Impl(AppPreferences.class, "dayEndTimeShift", "getDayEndTimeShift()I", 0)
    };

    public static final SharedPreferences prefs;

    public static final BooleanPreference lightTheme;
    public static final BooleanPreference dizMode;
    public static final BooleanPreference multiColorSelection;
    public static final BooleanPreference lowResRendering;
    public static final BooleanPreference showHints;
    public static final BooleanPreference renderingDebug;
    public static final BooleanPreference hideFinishedMaterials;
    public static final PrefIntDelegate dayEndShift;
    public static int counter;

    // Creates a boolean preference that defaults to false.
    public static final BooleanPreference booleanPreference(AppPreferences appPreferences, String key) {
        return new BooleanPreference(key, false);
    }

    /**
     * Reads prefs directly, with no BooleanPreference object, and the caller supplies the default
     * that is returned for a key never written. A null key makes checkNotNullParameter throw
     * before prefs is touched.
     */
    public static boolean getBoolean(String key, boolean defaultValue) {
        Intrinsics.checkNotNullParameter(key, "key");

        return prefs.getBoolean(key, defaultValue);
    }

    public final boolean getDizMode() {
        // BooleanPreference.getValue falls back to its default false, so the unboxing here never
        // meets null.
        return (Boolean) dizMode.getValue(this, $$delegatedProperties[2]);
    }

    public final boolean getMultiColorSelectionEnabled() {
        return (Boolean) multiColorSelection.getValue(this, $$delegatedProperties[3]);
    }

    public final boolean getShowHints() {
        return (Boolean) showHints.getValue(this, $$delegatedProperties[5]);
    }

    public final boolean getHideFinishedMaterials() {
        return (Boolean) hideFinishedMaterials.getValue(this, $$delegatedProperties[7]);
    }

    public static FilesSort getFilesSort() {
        // The stored int is used as a position in FilesSort.getEntries(), with 0 (the first entry)
        // as the default; a stored index outside that list is not clamped here.
        int index = prefs.getInt("pref_files_sort", 0);
        return FilesSort.getEntries().get(index);
    }

    public static FavoritesSort getFavoritesSort() {
        int index = prefs.getInt("pref_favorites_sort", 0);
        return FavoritesSort.getEntries().get(index);
    }

    public static void setFavoritesSort(FavoritesSort filesSort) {
        // Saving the ordinal ties stored data to the order in which the enum is declared.
        // Reordering FavoritesSort constants changes which sort an existing saved value maps back
        // to in getFavoritesSort. apply() updates memory at once and writes to disk in the
        // background.
        prefs.edit().putInt("pref_favorites_sort", filesSort.ordinal()).apply();
    }

    /**
     * This setting has no BooleanPreference object; an unwritten key reads as false.
     */
    public static boolean isSingleBackStitchLength() {
        return prefs.getBoolean("pref_single_back_stitch_length", false);
    }

    static {
        AppPreferences paradise = new AppPreferences();

        INSTANCE = paradise;

        // It is built before prefs is assigned. That works because BooleanPreference only stores
        // its key here and touches AppPreferences.prefs later, when it is read or written.
        showSaveNotifications = new BooleanPreference("pref_save_notification", true);

        // Class initialization needs MyApp.getContext() to already return a Context. The file name
        // must stay the same, or every saved setting reads back as its default.
        prefs = MyApp.getContext().getSharedPreferences("AnimeRadio", Context.MODE_PRIVATE);

        lightTheme = new BooleanPreference("pref_light_theme", false);

        dizMode = new BooleanPreference("pref_diz_mode", false);

        multiColorSelection = new BooleanPreference("pref_multi_color_selection", false);

        lowResRendering = new BooleanPreference("pref_low_res_rendering", false);

        // showHints and showSaveNotifications default to true; the other BooleanPreference
        // settings here default to false.
        showHints = new BooleanPreference("show_hints", true);

        renderingDebug = new BooleanPreference("pref_rendering_debug", false);

        hideFinishedMaterials = new BooleanPreference("pref_hide_finished_materials", false);

        dayEndShift = new PrefIntDelegate("day_end_shift", 0);

    }
}

/*
 * Holds preference key names, two drawing colors shared as mutable statics, and helpers over one
 * private SharedPreferences file. Float arrays are stored as one float entry per element under the
 * key with the index appended, so reading one back needs the same key and an explicit length.
 */
package com.garrorel.crossstitch;

import android.content.Context;
import android.content.SharedPreferences;

public class Prefs
{
	public static final String PREFS_NAME        = "AnimeRadio";
	public static final String PREFS_APP_VERSION = "version";

	public static final String HIDE_BANNER = "hide_banner";

	// настройки
	public static final String SINGLE_BACK_EXIT           = "pref_single_back_exit";
	public static final String OPEN_LAST_PATTERN          = "pref_open_last_pattern_file_on_start";
	public static final String AUTO_SELECT_NEXT_MATERIAL  = "pref_switch_to_next_material";
	public static final String AUTO_SELECT_NEXT_MATERIAL_ERASE_LAST  = "pref_switch_to_next_material_erase_last";
	public static final String AUTO_CLOSE_PALETTE         = "pref_close_palette_after_selection";
	public static final String FULLSCREEN_MODE            = "pref_fullscreen";
	public static final String PREF_FILES_COLUMNS         = "pref_files_columns";
	public static final String PREF_PROCESSES_COLUMNS     = "pref_processes_columns";
	public static final String PREF_LAST_OPENED_FILE      = "pref_last_opened_file";
	public static final String PREF_LAST_DIR              = "pref_last_dir";
	public static final String PREF_LANGUAGE              = "pref_language";
	public static final String PREF_LANGUAGE_SYSTEM       = "System";

	public static final String SAVE_NOTIFICATION          = "pref_save_notification";

	public static final String LOW_RES_RENDERING          = "pref_low_res_rendering";

	public static final String AUTO_SAVE_INTERVAL         = "auto_save_interval";

	public static final String DOCUMENT_TREE_URI          = "document_tree_uri";

	public static final String PALETTE_DIALOG_SORT_TYPE  = "palette_dialog_sort_type";
	public static final String PALETTE_DIALOG_SORT_ORDER = "palette_dialog_sort_order";

	public static final int BLACK = 0xff000000;
	public static final int WHITE = 0xffffffff;

	/**
	 * Process-wide defaults of opaque black and opaque white; any code can reassign them, and
	 * every reader sees the change.
	 */
	public static int strokeColor = BLACK;
	public static int beadGlossColor = WHITE;

	public static SharedPreferences getPrefs()
	{
		return MyApp.getContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
	}

	/**
	 * Reads arraySize entries named key plus index, e.g. key "scale" with size 3 reads "scale0",
	 * "scale1" and "scale2"; any missing entry gets defaultValue, and size 0 yields an empty
	 * array.
	 */
	public static float[] getFloatArray(SharedPreferences prefs, String key, int arraySize, float defaultValue)
	{
		float array[] = new float[arraySize];
		for (int i = 0; i < arraySize; i++)
		{
			array[i] = prefs.getFloat(key + i, defaultValue);
		}
		return array;
	}

	/**
	 * Writes every element through one editor and applies it asynchronously; entries past this
	 * array's length from an earlier, longer write stay in place.
	 */
	public static void putFloatArray(SharedPreferences prefs, String key, float[] array)
	{
		SharedPreferences.Editor editor = prefs.edit();
		for (int i = 0; i < array.length; i++)
		{
			editor.putFloat(key + i, array[i]);
		}
		editor.apply();
	}
}

package com.garrorel.crossstitch.ui.fragments;

import android.content.SharedPreferences;
import android.os.Bundle;

import androidx.preference.Preference;
import androidx.preference.PreferenceScreen;
import androidx.preference.SwitchPreference;

import com.garrorel.crossstitch.R;

import com.garrorel.crossstitch.Prefs;

import paradise.settings.ClearCacheClickListener;
import paradise.settings.NextMaterialSwitchListener;
import paradise.settings.PrefsChangeListener;

/**
 * The settings screen. It keeps the erase-last switch in step with the next-material switch and
 * listens for preference changes only while started.
 */
public class PrefsFragment extends androidx.preference.PreferenceFragmentCompat {

    public static final int defaultMode = 0;

    public final SharedPreferences prefs = Prefs.getPrefs();
    public SwitchPreference switchNextMaterial;
    public SwitchPreference switchEraseLast;

    public final PrefsChangeListener prefsListener = new PrefsChangeListener(this);

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }



    @Override
    public final void onStart() {
        super.onStart();
        // Registration is paired with the unregister in onStop, so no change callbacks arrive outside
        // that window.
        prefs.registerOnSharedPreferenceChangeListener(prefsListener);
    }

    @Override
    public final void onStop() {
        super.onStop();
        prefs.unregisterOnSharedPreferenceChangeListener(prefsListener);
    }

    @Override
    public final void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
        // Preferences are read from and written to the store with this name.
        getPreferenceManager().setSharedPreferencesName("AnimeRadio");
        setPreferencesFromResource(R.xml.preferences, rootKey);

        switchNextMaterial = (SwitchPreference) findPreference("pref_switch_to_next_material");
        switchEraseLast = (SwitchPreference) findPreference("pref_switch_to_next_material_erase_last");
        // When next-material is off, erase-last is forced off and disabled. When next-material is
        // on, erase-last is enabled and keeps its value. The dependency text is refreshed only when
        // the enabled state actually changes.
        if (!switchNextMaterial.isChecked()) {
            switchEraseLast.setChecked(false);
            switchEraseLast.setEnabled(false);
        } else {
            switchEraseLast.setEnabled(true);
        }

        switchNextMaterial.setOnPreferenceChangeListener(new NextMaterialSwitchListener(this));


        Preference prefClearPreviewCache = findPreference("clear_preview_cache");
        prefClearPreviewCache.setOnPreferenceClickListener(new ClearCacheClickListener(this));
    }
}

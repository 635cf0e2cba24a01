package com.garrorel.crossstitch.ui.fragments;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.XmlResourceParser;
import android.os.Bundle;
import android.os.Handler;

import androidx.preference.Preference;
import androidx.preference.PreferenceScreen;
import androidx.preference.SwitchPreference;

import com.garrorel.crossstitch.R;

import settings.AppPrefs;

import listeners.ClearCacheClickListener;
import listeners.NextMaterialSwitchListener;
import listeners.PrefsChangeListener;

/**
 * The settings screen. It keeps the erase-last switch in step with the next-material switch and
 * listens for preference changes only while registered in T and U.
 */
public class PrefsFragment extends androidx.preference.b_2  {

    public static final int defaultMode = 0;

    public final SharedPreferences prefs = AppPrefs.prefs;
    public SwitchPreference switchNextMaterial;
    public SwitchPreference switchEraseLast;

    public final PrefsChangeListener prefsListener = new PrefsChangeListener(this);

    @Override
    public final void D(Bundle savedInstanceState) {
        super.D(savedInstanceState);
    }



    @Override
    public final void T() {
        super.T();
        // Registration is paired with the unregister in U, so no change callbacks arrive outside
        // that window.
        prefs.registerOnSharedPreferenceChangeListener(prefsListener);
    }

    @Override
    public final void U() {
        super.U();
        prefs.unregisterOnSharedPreferenceChangeListener(prefsListener);
    }

    @Override
    public final void h0() {
        androidx.preference.e_2 manager = this.a0;
        // Preferences are read from and written to the store with this name.
        manager.f = "AnimeRadio";
        manager.c = null;
        if (manager == null) {
            throw new RuntimeException("This should be called after super.onCreate.");
        }

        // inflate the preferences XML into the current screen
        Context context = b0();
        PreferenceScreen currentScreen = this.a0.g;
        // The editor flag is set only while inflating, and any pending editor is applied once
        // inflation finishes.
        manager.e = true;
        u1.e_2 inflater = new u1.e_2(context, manager);
        XmlResourceParser xml = context.getResources().getXml(R.xml.preferences);
        PreferenceScreen screen;
        try {
            screen = (PreferenceScreen) inflater.c(xml, currentScreen);
        } finally {
            // The XML parser is closed even when inflation throws.
            xml.close();
        }
        screen.l(manager);
        SharedPreferences.Editor editor = manager.d;
        if (editor != null) {
            editor.apply();
        }
        manager.e = false;

        // attach the inflated screen and schedule binding if it changed
        androidx.preference.e_2 screenManager = this.a0;
        PreferenceScreen oldScreen = screenManager.g;
        boolean changed;
        // Only a different screen replaces the old one. The old screen is detached first, and a
        // single bind message is queued.
        if (screen != oldScreen) {
            if (oldScreen != null) {
                oldScreen.o();
            }
            screenManager.g = screen;
            changed = true;
        } else {
            changed = false;
        }
        if (changed) {
            c0 = true;
            if (d0) {
                Handler handler = this.f0;
                if (!handler.hasMessages(1)) {
                    handler.obtainMessage(1).sendToTarget();
                }
            }
        }

        switchNextMaterial = (SwitchPreference) a("pref_switch_to_next_material");
        switchEraseLast = (SwitchPreference) a("pref_switch_to_next_material_erase_last");
        // When next-material is off, erase-last is forced off and disabled. When next-material is
        // on, erase-last is forced on. The dependency text is refreshed only when the value
        // actually changes.
        if (!switchNextMaterial.N) {
            if (switchEraseLast.p) {
                switchEraseLast.p = false;
                switchEraseLast.j(switchEraseLast.F());
                switchEraseLast.i();
            }
            switchEraseLast.H(false);
        } else {
            if (!switchEraseLast.p) {
                switchEraseLast.p = true;
                switchEraseLast.j(switchEraseLast.F());
                switchEraseLast.i();
            }
        }

        switchNextMaterial.f = new NextMaterialSwitchListener(this);


        Preference prefClearPreviewCache = a("clear_preview_cache");
        prefClearPreviewCache.f = new ClearCacheClickListener(this);
    }
}

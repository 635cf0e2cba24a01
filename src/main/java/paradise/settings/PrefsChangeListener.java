/*
 * Reacts to preference changes from the settings screen by key. A language change opens a dialog
 * offering to restart the app. A frame-display change posts an event on the default EventBus. A
 * theme change switches the app-wide night mode. The three key checks are separate ifs, but a key
 * can equal only one of the strings, so each change runs at most one branch.
 */
package paradise.settings;

import android.content.SharedPreferences;

import com.garrorel.crossstitch.R;
import com.garrorel.crossstitch.ui.fragments.PrefsFragment;

import android.content.Intent;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatDelegate;

import org.greenrobot.eventbus.EventBus;

import kotlin.jvm.internal.Intrinsics;

import paradise.events.FileHolder;

/**
 * Holds the fragment so dialogs and activity calls have a context; it must still be attached when
 * a change arrives, since requireContext and requireActivity throw otherwise.
 */
public final class PrefsChangeListener implements SharedPreferences.OnSharedPreferenceChangeListener {
    public final PrefsFragment fragment;

    public PrefsChangeListener(PrefsFragment prefsFragment) {
        this.fragment = prefsFragment;
    }

    @Override // android.content.SharedPreferences.OnSharedPreferenceChangeListener
    public final void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String str) {
        boolean lightTheme = false;
        Intrinsics.checkNotNullParameter(sharedPreferences, "sharedPreferences");
        if (Intrinsics.areEqual(str, "pref_language")) {
            PrefsFragment prefsFragment = this.fragment;
            AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(prefsFragment.requireContext(), R.style.AppDialogTheme);
            dialogBuilder.setTitle(R.string.lang_change_title);
            dialogBuilder.setMessage(R.string.lang_change_text);
            // OK restarts the app on its start screen, clearing the task, while Cancel passes no
            // listener and only closes the dialog.
            dialogBuilder.setPositiveButton(R.string.ok, (dialog, which) -> {
                Intent intent = prefsFragment.requireContext().getPackageManager()
                        .getLaunchIntentForPackage(prefsFragment.requireContext().getPackageName());
                prefsFragment.startActivity(intent);
                prefsFragment.requireActivity().finishAffinity();
            });
            dialogBuilder.setNegativeButton(R.string.cancel, null);
            dialogBuilder.create().show();
        }
        if (Intrinsics.areEqual(str, "pref_show_pattern_frames")) {
            // Every subscriber registered for FileHolder on the default bus is called with a
            // holder whose file is null.
            EventBus.getDefault().post(new FileHolder(null));
        }
        if (Intrinsics.areEqual(str, "pref_light_theme")) {
            // A missing key reads as false, so it takes the night-mode branch.
            if (sharedPreferences.getBoolean(str, false)) {
                lightTheme = true;
            }
            if (lightTheme) {
                // setDefaultNightMode applies to all AppCompat activities, and started ones are
                // recreated to show the chosen mode.
                AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
            } else {
                AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES);
            }
        }
    }
}

/*
 * Mirrors the next-material switch's new value onto the fragment's erase-last switch before the
 * preference stores that value.
 */
package paradise.settings;

import androidx.preference.Preference;

import com.garrorel.crossstitch.ui.fragments.PrefsFragment;

/**
 * Keeps the erase-last switch in step with the next-material switch: off forces erase-last off
 * and disables it, on enables it and turns it on.
 */
public final class NextMaterialSwitchListener implements Preference.OnPreferenceChangeListener {
    public final PrefsFragment fragment;

    public NextMaterialSwitchListener(PrefsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onPreferenceChange(Preference preference, Object newValue) {
        // A switch preference delivers its new value as a Boolean, and any other type would fail
        // this cast.
        boolean on = (Boolean) newValue;
        fragment.switchEraseLast.setChecked(on);
        fragment.switchEraseLast.setEnabled(on);
        // Returning true lets the preference keep the new value.
        return true;
    }
}

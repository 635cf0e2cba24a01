/*
 * Clears the shared preview cache when its preference is tapped, then confirms with a short toast;
 * the settings fragment is held only to supply that toast's context.
 */
package paradise.settings;

import android.widget.Toast;

import androidx.preference.Preference;

import com.garrorel.crossstitch.ui.fragments.PrefsFragment;

import paradise.cache.PreviewCache;

/** Clears the cached previews on disk and in memory. */
public final class ClearCacheClickListener implements Preference.OnPreferenceClickListener {
    public final PrefsFragment fragment;

    public ClearCacheClickListener(PrefsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onPreferenceClick(Preference preference) {
        PreviewCache.getInstance().clear();
        // This runs after the clear, so a detached fragment throws here with the cache already
        // emptied.
        Toast.makeText(fragment.requireContext(), "Previews were cleared", Toast.LENGTH_SHORT).show();
        // True marks the click as handled.
        return true;
    }
}

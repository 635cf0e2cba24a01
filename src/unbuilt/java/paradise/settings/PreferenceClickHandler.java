/*
 * Handles preference clicks for the settings fragment, with the action fixed at construction.
 * Action 0 hands the click to the fragment's Y method. Any other value deletes the files in the
 * loader's directory, calls J(-1) on its other store and shows a short toast. The clicked
 * preference itself is never read.
 */
package paradise.settings;

import android.widget.Toast;

import androidx.preference.Preference;

import com.garrorel.crossstitch.ui.settings.PrefsFragment;

import java.io.File;

import paradise.d2.n;

public final class PreferenceClickHandler implements n {
    public final int action;
    public final PrefsFragment fragment;

    public PreferenceClickHandler(PrefsFragment prefsFragment, int i) {
        this.action = i;
        this.fragment = prefsFragment;
    }

    @Override // paradise.d2.n
    public final void b(Preference preference) {
        switch (this.action) {
            case 0:
                this.fragment.Y();
                return;
            default:
                // Clears the cached previews on disk and in memory
                paradise.a7.a ldr = (paradise.a7.a) paradise.qe.b.n().c_2;
                if (ldr == null) {
                    throw new IllegalStateException("ImageLoader must be init with configuration before using");
                }
                File[] files = ((paradise.ne.a) ldr.f_2).a.listFiles();
                // listFiles returns null when the path is not a readable directory, and then
                // nothing is deleted; delete results are not checked, so files that fail to delete
                // are skipped silently.
                if (files != null) {
                    for (File file : files) {
                        file.delete();
                    }
                }
                // The loader is read from the shared singleton again here, and each read throws
                // IllegalStateException if it has not been configured.
                paradise.a7.a ldr2 = (paradise.a7.a) paradise.qe.b.n().c_2;
                if (ldr2 == null) {
                    throw new IllegalStateException("ImageLoader must be init with configuration before using");
                }
                ((paradise.pe.a) ldr2.e).J(-1);
                Toast.makeText(this.fragment.h(), "Previews were cleared", 0).show();
                return;
        }
    }
}

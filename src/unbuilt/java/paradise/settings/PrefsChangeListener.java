package paradise.settings;

import android.content.SharedPreferences;

import com.garrorel.crossstitch.R;
import com.garrorel.crossstitch.ui.settings.PrefsFragment;

import paradise.billing.x;
import paradise.dg.k;
import paradise.dialogs.DialogClickHandler;
import paradise.events.FileHolder;
import paradise.h.e;
import paradise.h.n;
import paradise.eventbus.d;

public final class PrefsChangeListener implements SharedPreferences.OnSharedPreferenceChangeListener {
    public final PrefsFragment fragment;

    public PrefsChangeListener(PrefsFragment prefsFragment) {
        this.fragment = prefsFragment;
    }

    @Override // android.content.SharedPreferences.OnSharedPreferenceChangeListener
    public final void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String str) {
        boolean lightTheme = false;
        k.g(sharedPreferences, "sharedPreferences");
        // The keys are tested one after another, and each handler runs only for its own key.
        if (k.c(str, "pref_language")) {
            PrefsFragment prefsFragment = this.fragment;
            x dialogBuilder = new x(prefsFragment.R(), R.style.AppDialogTheme);
            dialogBuilder.r(R.string.lang_change_title);
            e params = (e) dialogBuilder.d;
            params.f = params.a.getText(R.string.lang_change_text);
            // OK runs click action 5 on the fragment, while Cancel passes no listener and only
            // closes the dialog.
            dialogBuilder.q(R.string.ok, new DialogClickHandler(prefsFragment, 5));
            dialogBuilder.o(R.string.cancel, null);
            dialogBuilder.d().show();
        }
        if (k.c(str, "pref_show_pattern_frames")) {
            // Posted on every change of this key, whatever its new value.
            d.b().h(new FileHolder(null));
        }
        if (k.c(str, "pref_light_theme")) {
            // A missing key reads as false, so it takes the n.m(2) branch.
            if (sharedPreferences.getBoolean(str, false)) {
                lightTheme = true;
            }
            if (lightTheme) {
                n.m(1);
            } else {
                n.m(2);
            }
        }
    }
}

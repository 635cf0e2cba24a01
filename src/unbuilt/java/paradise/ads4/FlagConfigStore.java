/*
 * Keeps a JSONObject copy of the flag_configuration string stored in the google_adapter_flags
 * SharedPreferences. initialize opens the preferences once under lock and parses the stored value.
 * Unless am.b.r() returns true, it then registers itself so that onSharedPreferenceChanged
 * reparses the value whenever that key changes. flagConfig starts as an empty JSONObject, and a
 * string that fails to parse leaves the previous object in place.
 */
package paradise.ads4;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.StrictMode;

import org.json.JSONException;
import org.json.JSONObject;

public final class FlagConfigStore implements SharedPreferences.OnSharedPreferenceChangeListener {
    public final Object lock = new Object();
    public SharedPreferences preferences = null;
    public JSONObject flagConfig = new JSONObject();

    public final void initialize(Context context) {
        synchronized (this.lock) {
            // preferences is only non-null after a successful lookup, so a call made after a
            // failed getSharedPreferences tries again.
            if (this.preferences != null) {
                return;
            }

            Context applicationContext = context.getApplicationContext();
            if (applicationContext != null) {
                context = applicationContext;
            }

            h6 settings = paradise.o5.r.e.b;
            SharedPreferences sharedPreferences = null;
            try {
                // Mode 0 is MODE_PRIVATE; an IllegalStateException here is logged and leaves
                // preferences null.
                sharedPreferences = context.getSharedPreferences("google_adapter_flags", 0);
            }
            catch (IllegalStateException illegalStateException) {
                paradise.t5.k.g("", illegalStateException);
            }

            this.preferences = sharedPreferences;
            if (sharedPreferences != null) {
                try {
                    
                    // The read may touch disk, so the thread policy is widened to permit disk
                    // reads and writes and restored in finally, even if getString throws.
                    StrictMode.ThreadPolicy originalPolicy = StrictMode.getThreadPolicy();
                    String string;
                    try {
                        StrictMode.setThreadPolicy(new StrictMode.ThreadPolicy.Builder(originalPolicy).permitDiskReads().permitDiskWrites().build());
                        // A missing key yields "{}", which parses to an empty object.
                        string = sharedPreferences.getString("flag_configuration", "{}");
                    } finally {
                        StrictMode.setThreadPolicy(originalPolicy);
                    }
                    this.flagConfig = new JSONObject(string);
                }
                catch (JSONException ignored) {
                    // Ignore a malformed flag configuration
                }
            }

            boolean globalMonitor = (boolean)am.b.r();
            if (!globalMonitor) {
                SharedPreferences finalPrefs = this.preferences;
                if (finalPrefs != null) {
                    finalPrefs.registerOnSharedPreferenceChangeListener(this);
                }
            }
            return;
        }
    }

    @Override
    public final void onSharedPreferenceChanged(SharedPreferences prefs, String key) {
        // Other keys and a null prefs are ignored; the reread uses the same policy swap as
        // initialize.
        if ("flag_configuration".equals(key) && prefs != null) {
            try {
                StrictMode.ThreadPolicy originalPolicy = StrictMode.getThreadPolicy();
                String string;
                try {
                    StrictMode.setThreadPolicy(new StrictMode.ThreadPolicy.Builder(originalPolicy).permitDiskReads().permitDiskWrites().build());
                    string = prefs.getString("flag_configuration", "{}");
                } finally {
                    StrictMode.setThreadPolicy(originalPolicy);
                }
                this.flagConfig = new JSONObject(string);
            }
            catch (JSONException ignored) {
                // Ignore a malformed flag configuration
            }
        }
    }
}

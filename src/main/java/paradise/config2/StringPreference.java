/*
 * Backs one string setting with a key in AppPreferences.prefs. Each get reads it with a default,
 * and each set writes it with apply(). The second constructor reuses the same two fields to hold
 * an error message and its input for toInstant, which only builds and throws the exception.
 */
package paradise.config2;

import android.content.SharedPreferences;

import kotlin.jvm.internal.Intrinsics;
import kotlin.properties.ReadWriteProperty;
import kotlin.reflect.KProperty;

public final class StringPreference implements ReadWriteProperty {
    public final String key;
    public final String defaultValue;

    /**
     * Only stores key and default; nothing is read from prefs until getValue is called.
     */
    public StringPreference(String key, String defaultValue, boolean unused) {
        this.key = key;
        this.defaultValue = defaultValue;
    }

    // Used as a parse error holder: the message and the rejected input.
    public StringPreference(String error, String input) {
        Intrinsics.checkNotNullParameter(error, "error");
        this.key = error;
        this.defaultValue = input;
    }

    public void setValue(Object obj, KProperty property, Object value) {
        String str = (String) value;
        Intrinsics.checkNotNullParameter(property, "property");
        // A null value throws here, before the editor is opened, so null is never stored.
        Intrinsics.checkNotNullParameter(str, "value");
        SharedPreferences.Editor editor = AppPreferences.prefs.edit();
        editor.putString(key, str);
        editor.apply();
    }

    @Override
    public Object getValue(Object obj, KProperty property) {
        Intrinsics.checkNotNullParameter(property, "property");
        String value = AppPreferences.prefs.getString(key, defaultValue);
        // If getString yields null, defaultValue is returned instead.
        if (value == null) {
            value = defaultValue;
        }
        return value;
    }

    public kotlin.time.Instant toInstant() {
        String str = key;
        // Inputs of up to 64 characters appear whole in the message. A 100-character input shows
        // its first 64 characters followed by "...". The method always throws and never returns.
        String abbreviate = defaultValue.length() <= 64 ? defaultValue : defaultValue.substring(0, 64) + "...";
        throw new IllegalArgumentException(str + " when parsing an Instant from \"" + abbreviate + "\"");
    }
}

/*
 * Maps one boolean setting to a key in AppPreferences.prefs. Each get reads it with the default,
 * and each set writes it with apply(); nothing is cached.
 */
package paradise.config2;

import android.content.SharedPreferences;

import kotlin.jvm.internal.Intrinsics;
import kotlin.properties.ReadWriteProperty;
import kotlin.reflect.KProperty;

public final class BooleanPreference implements ReadWriteProperty {
    public final String key;
    public final boolean defaultValue;

    public BooleanPreference(String key, boolean defaultValue) {
        this.key = key;
        this.defaultValue = defaultValue;
    }

    /**
     * Gives the same result as the other constructor with the arguments swapped; both only store
     * key and default.
     */
    public BooleanPreference(boolean defaultValue, String key) {
        this.defaultValue = defaultValue;
        this.key = key;
    }

    public void setValue(Object obj, KProperty property, Object bool) {
        // The value arrives as Object and is unboxed, so null or a non-Boolean throws before the
        // editor is opened. The key, not the property, selects the stored entry.
        boolean value = (Boolean) bool;
        Intrinsics.checkNotNullParameter(property, "property");
        SharedPreferences.Editor editor = AppPreferences.prefs.edit();
        editor.putBoolean(key, value);
        editor.apply();
    }

    @Override
    public Object getValue(Object obj, KProperty property) {
        Intrinsics.checkNotNullParameter(property, "property");
        // A key that was never written returns defaultValue.
        return AppPreferences.prefs.getBoolean(key, defaultValue);
    }

}

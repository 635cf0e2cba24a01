package paradise.config2;

import android.content.SharedPreferences;

/**
 * A boolean property delegate backed by the shared preferences. Reads fall back to defaultValue
 * when the key is absent.
 */
public final class BooleanPreference implements kotlin.properties.ReadWriteProperty {
    public final String key;
    public final boolean defaultValue;

    public BooleanPreference(String key, boolean defaultValue) {
        this.key = key;
        this.defaultValue = defaultValue;
    }

    /**
     * Same fields as the other constructor, with the arguments in the opposite order.
     */
    public BooleanPreference(boolean defaultValue, String key) {
        this.defaultValue = defaultValue;
        this.key = key;
    }

    public void setValue(Object obj, kotlin.reflect.KProperty property, Object bool) {
        boolean value = (Boolean) bool;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(property, "property");
        SharedPreferences.Editor editor = AppPreferences.prefs.edit();
        editor.putBoolean(key, value);
        // apply() writes asynchronously, so a read right after sees the in-memory value.
        editor.apply();
    }

    @Override
    public Object getValue(Object obj, kotlin.reflect.KProperty property) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(property, "property");
        return AppPreferences.prefs.getBoolean(key, defaultValue);
    }

}

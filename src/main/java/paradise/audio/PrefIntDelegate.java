/*
 * Exposes one int from the shared AppPreferences.prefs as a property: getValue reads the int
 * stored under key and falls back to defaultValue when it is absent, and setValue writes through
 * an editor with apply.
 */
package paradise.audio;

import android.content.SharedPreferences;

import paradise.config2.AppPreferences;
import kotlin.properties.ReadOnlyProperty;
import kotlin.reflect.KProperty;

public final class PrefIntDelegate implements ReadOnlyProperty {
   public int defaultValue;
   public String key;

   /**
    * Both two-argument constructors set the same fields; only the order of the arguments differs.
    */
   public PrefIntDelegate(int defaultValue, String key) {
      this.defaultValue = defaultValue;
      this.key = key;
   }

   public PrefIntDelegate(String key) {
      this.key = key;
      this.defaultValue = 0;
   }

   public PrefIntDelegate(String key, int defaultValue) {
      this.key = key;
      this.defaultValue = defaultValue;
   }

   public void setValue(Object thisRef, KProperty property, Object value) {
      // The value must be a Number and is truncated to int before it is stored.
      int intValue = ((Number)value).intValue();
      SharedPreferences prefs = AppPreferences.prefs;
      String prefKey = this.key;
      SharedPreferences.Editor editor = prefs.edit();
      editor.putInt(prefKey, intValue);
      editor.apply();
   }

   @Override
   public Object getValue(Object thisRef, KProperty property) {
      return AppPreferences.prefs.getInt(this.key, this.defaultValue);
   }

   /**
    * Leaves key null and defaultValue 0.
    */
   public PrefIntDelegate() {
   }
}

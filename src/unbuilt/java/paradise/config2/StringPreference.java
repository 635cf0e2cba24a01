package paradise.config2;

import android.content.SharedPreferences;

import paradise.ads4.e70;

/**
 * One class with two roles: a string preference delegate, and a holder for an error message plus
 * input for Instant parsing.
 */
public final class StringPreference implements paradise.gg.b, paradise.ng.i, e70 {
    public final String key;
    public final String defaultValue;

    /**
     * The boolean argument is ignored.
     */
    public StringPreference(String key, String defaultValue, boolean unused) {
        this.key = key;
        this.defaultValue = defaultValue;
    }

    // Used as a parse error holder: the message and the rejected input.
    public StringPreference(String error, String input) {
        paradise.dg.k.g(error, "error");
        this.key = error;
        this.defaultValue = input;
    }

    @Override
    public void a(Object visitor) {
        ((paradise.i5.d) visitor).g(key, defaultValue);
    }

    public void setValue(Object obj, paradise.kg.i property, Object value) {
        String str = (String) value;
        paradise.dg.k.g(property, "property");
        // Null values are rejected before anything is written, so a stored string is never null.
        paradise.dg.k.g(str, "value");
        SharedPreferences.Editor editor = AppPreferences.prefs.edit();
        editor.putString(key, str);
        editor.apply();
    }

    @Override
    public Object getValue(Object obj, paradise.kg.i property) {
        paradise.dg.k.g(property, "property");
        String value = AppPreferences.prefs.getString(key, defaultValue);
        // Guards against a stored null, so callers always get a string.
        if (value == null) {
            value = defaultValue;
        }
        return value;
    }

    @Override
    public paradise.ng.d toInstant() {
        String str = key;
        // The input is shortened to 64 characters so long text does not flood the message.
        String abbreviate = paradise.ng.g.l(64, defaultValue);
        // This always throws; no Instant is ever returned.
        throw new paradise.ng.e(str + " when parsing an Instant from \"" + abbreviate + "\"");
    }

}

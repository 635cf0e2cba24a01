package paradise.config2;

/** Waiting remainder of StringPreference (its merged library role: the Google ads SDK listener visitor). */
public final class StringPreference implements paradise.ads4.e70 {
    public final String key;
    public final String defaultValue;

    public StringPreference(String key, String defaultValue, boolean unused) {
        this.key = key;
        this.defaultValue = defaultValue;
    }

    @Override
    public void a(Object visitor) {
        ((paradise.i5.d) visitor).g(key, defaultValue);
    }
}

/*
 * Hands this preference's key and default value to a paradise.i5.d visitor through its g method.
 */
package paradise.config2;

/** Waiting remainder of StringPreference (its merged library role: the Google ads SDK listener visitor). */
public final class StringPreference2 {
    @Override
    public void a(Object visitor) {
        ((paradise.i5.d) visitor).g(key, defaultValue);
    }
}

/*
 * Folds a boolean into a running hash. Boolean.hashCode gives 1231 for true, so result 0,
 * multiplier 31 and true give 38161; overflow wraps.
 */
package paradise.mixing;

/** Outlined data-class hashCode step: (result + hash(value)) * multiplier. */
public final class HashMixer {
    private HashMixer() {}

    public static int mixBoolean(int result, int multiplier, boolean value) {
        return (result + Boolean.hashCode(value)) * multiplier;
    }
}

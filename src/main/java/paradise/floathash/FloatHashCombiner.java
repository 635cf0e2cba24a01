/*
 * Folds a float into a running hash; Float.hashCode works on the bit pattern, so 0.0f and -0.0f
 * hash differently.
 */
package paradise.floathash;

/** Outlined data-class hashCode step: (result + hash(value)) * multiplier. */
public final class FloatHashCombiner {
    private FloatHashCombiner() {}

    public static int combine(int result, float value, int multiplier) {
        return (result + Float.hashCode(value)) * multiplier;
    }
}

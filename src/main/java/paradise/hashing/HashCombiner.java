/*
 * Two running-hash steps, for an int and a boolean; Integer.hashCode returns the int itself, so
 * combine is (result + value) * multiplier.
 */
package paradise.hashing;

/** Outlined data-class hashCode steps: (result + hash(value)) * multiplier. */
public final class HashCombiner {
    private HashCombiner() {}

    public static int combine(int value, int result, int multiplier) {
        return (result + Integer.hashCode(value)) * multiplier;
    }

    public static int combineBoolean(int result, int multiplier, boolean value) {
        return (result + Boolean.hashCode(value)) * multiplier;
    }
}

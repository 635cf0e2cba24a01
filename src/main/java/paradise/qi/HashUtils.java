/*
 * Integer.hashCode returns the int itself, so combineInt(5, 1, 31) is (1 + 5) * 31 = 186; overflow
 * wraps silently.
 */
package paradise.qi;

/** Outlined data-class hashCode step: (result + hash(value)) * multiplier. */
public final class HashUtils {
    private HashUtils() {}

    public static int combineInt(int value, int result, int multiplier) {
        return (result + Integer.hashCode(value)) * multiplier;
    }
}

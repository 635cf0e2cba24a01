/*
 * Hash combining steps for boolean and int fields, where combineInt takes the value first, unlike
 * hashBoolean. Integer.hashCode returns the value itself, so combineInt(5, 2, 31) gives (2 + 5) *
 * 31 = 217.
 */
package paradise.common;

/** Outlined data-class hashCode steps: (result + hash(value)) * multiplier. */
public final class HashUtils {
    private HashUtils() {}

    public static int hashBoolean(int result, int multiplier, boolean value) {
        return (result + Boolean.hashCode(value)) * multiplier;
    }

    public static int combineInt(int value, int result, int multiplier) {
        return (result + Integer.hashCode(value)) * multiplier;
    }
}

/*
 * One hash step for a boolean field using Boolean.hashCode (1231 for true, 1237 for false), so
 * result 0 with multiplier 31 and true gives 38161.
 */
package paradise.util;

/** Outlined data-class hashCode step: (result + hash(value)) * multiplier. */
public final class HashCodeUtils {
    private HashCodeUtils() {}

    public static int hashBoolean(int result, int multiplier, boolean value) {
        return (result + Boolean.hashCode(value)) * multiplier;
    }
}

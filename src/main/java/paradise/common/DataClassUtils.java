/*
 * One hashCode combining step for a boolean; with result 1, multiplier 31 and true it gives (1 +
 * 1231) * 31 = 38192, wrapping on overflow.
 */
package paradise.common;

/** Outlined data-class hashCode step: (result + hash(value)) * multiplier. */
public final class DataClassUtils {
    private DataClassUtils() {}

    public static int hashStep(int result, int multiplier, boolean value) {
        return (result + Boolean.hashCode(value)) * multiplier;
    }
}

/*
 * Running-hash steps for int, object and boolean fields: each adds the value's hash to the result
 * and then multiplies. A null object counts as 0, and Boolean.hashCode gives 1231 for true and
 * 1237 for false. hashInt and mixInt compute the same thing.
 */
package paradise.hash;

/** Outlined data-class hashCode step: (result + hash(value)) * multiplier. */
public final class HashUtils {
    private HashUtils() {}

    public static int hashInt(int value, int result, int multiplier) {
        return (result + Integer.hashCode(value)) * multiplier;
    }

    public static int hashField(Object value, int result, int multiplier) {
        return (result + (value == null ? 0 : value.hashCode())) * multiplier;
    }

    public static int combineBoolean(int result, int multiplier, boolean value) {
        return (result + Boolean.hashCode(value)) * multiplier;
    }

    public static int mixInt(int value, int result, int multiplier) {
        return (result + Integer.hashCode(value)) * multiplier;
    }
}

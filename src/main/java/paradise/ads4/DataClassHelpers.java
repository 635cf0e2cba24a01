/*
 * Static helpers for folding a string's hash into a running result and for appending four strings.
 */
package paradise.ads4;

/** Outlined data-class hashCode/toString steps. */
public final class DataClassHelpers {
    private DataClassHelpers() {}

    public static int combineString(int result, int multiplier, String value) {
        // Example: result 0, multiplier 31 and value "a" give 97 * 31 = 3007. A null value counts
        // as 0.
        return (result + (value == null ? 0 : value.hashCode())) * multiplier;
    }

    public static void appendFour(StringBuilder builder, String first, String separator, String second, String suffix) {
        builder.append(first).append(separator).append(second).append(suffix);
    }
}

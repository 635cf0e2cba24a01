/*
 * Static string-building and hash-folding helpers. The int-and-suffix methods append to the given
 * builder and return its whole contents. The three hash methods all compute (acc + hash of value)
 * * multiplier, with null counting as 0.
 */
package paradise.ads4;

/** Outlined data-class hashCode/toString steps and string concatenation. */
public final class LayoutInflater2 {
    private LayoutInflater2() {}

    /**
     * The builder keeps what was appended, so a caller that reuses it still sees the value and the
     * suffix.
     */
    public static String finishWithInt(int value, String suffix, StringBuilder builder) {
        builder.append(value).append(suffix);
        return builder.toString();
    }

    public static String appendIntAndFinish(int value, String suffix, StringBuilder builder) {
        builder.append(value).append(suffix);
        return builder.toString();
    }

    public static int combineNullable(int result, int multiplier, Object value) {
        return (result + (value == null ? 0 : value.hashCode())) * multiplier;
    }

    public static int hashString(int acc, int multiplier, String value) {
        return (acc + (value == null ? 0 : value.hashCode())) * multiplier;
    }

    public static void appendStrings(StringBuilder builder, String first, String separator, String second, String suffix) {
        builder.append(first).append(separator).append(second).append(suffix);
    }

    public static String appendIntAndBuild(int value, String suffix, StringBuilder builder) {
        builder.append(value).append(suffix);
        return builder.toString();
    }

    public static String concat(String first, String second) {
        // Plain concatenation; a null operand becomes "null".
        return first + second;
    }

    public static String appendAndBuild(StringBuilder builder, String value, String suffix) {
        builder.append(value).append(suffix);
        return builder.toString();
    }

    public static int combineObject(int hash, int multiplier, Object value) {
        // Gives the same result as combineNullable, because the order of the addition does not
        // matter. Int overflow wraps around.
        return ((value == null ? 0 : value.hashCode()) + hash) * multiplier;
    }
}

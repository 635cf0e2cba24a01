/*
 * Static helpers for the hash and string steps of generated code: three float-hash steps that give
 * the same result, two boolean-append steps that do the same appends, and joins of an int pair
 * into a String or a StringBuilder. None of them keeps state.
 */
package paradise.billing;

/** Outlined data-class hashCode/toString steps. */
public final class ArraysUtils {
    private ArraysUtils() {}

    /**
     * Returns (result + Float.hashCode(value)) * multiplier, and int overflow wraps. For example,
     * result 0, value 0.0f and multiplier 31 give 0, because Float.hashCode(0.0f) is 0.
     */
    public static int combineFloat(int result, float value, int multiplier) {
        return (result + Float.hashCode(value)) * multiplier;
    }

    public static int mixFloat(int result, float value, int multiplier) {
        return (result + Float.hashCode(value)) * multiplier;
    }

    public static int hashFloat(int result, float value, int multiplier) {
        return (result + Float.hashCode(value)) * multiplier;
    }

    public static void appendTwoFlags(StringBuilder builder, boolean first, String secondLabel, boolean second, String nextLabel) {
        builder.append(first).append(secondLabel).append(second).append(nextLabel);
    }

    public static void appendBooleans(StringBuilder builder, boolean first, String separator, boolean second, String suffix) {
        builder.append(first).append(separator).append(second).append(suffix);
    }

    /**
     * format puts the suffix after the pair, so 3, 4, "x", ")" gives "3x4)". concat puts the
     * prefix first instead.
     */
    public static String format(int first, int second, String separator, String suffix) {
        return first + separator + second + suffix;
    }

    public static String concat(int first, int second, String prefix, String separator) {
        return prefix + first + separator + second;
    }

    public static StringBuilder startBuilder(int value, String start, String text, String beforeValue, String end) {
        StringBuilder builder = new StringBuilder(start);
        builder.append(text).append(beforeValue).append(value).append(end);
        return builder;
    }

    /**
     * Changes the given builder and also returns its whole text, including anything that was in it
     * before.
     */
    public static String appendAll(StringBuilder builder, String first, String second, String end) {
        return builder.append(first).append(second).append(end).toString();
    }
}

package paradise.billing;

/** Outlined data-class hashCode/toString steps. */
public final class ArraysUtils {
    private ArraysUtils() {}

    public static void appendBooleans(StringBuilder builder, boolean first, String separator, boolean second, String suffix) {
        builder.append(first).append(separator).append(second).append(suffix);
    }

    public static String format(int first, int second, String separator, String suffix) {
        return first + separator + second + suffix;
    }

    public static int combineFloat(int result, float value, int multiplier) {
        return (result + Float.hashCode(value)) * multiplier;
    }

    public static void appendTwoFlags(StringBuilder builder, boolean first, String secondLabel, boolean second, String nextLabel) {
        builder.append(first).append(secondLabel).append(second).append(nextLabel);
    }
}

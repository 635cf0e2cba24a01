package paradise.billing;

/** Outlined data-class toString steps. */
public final class ArraysUtils {
    public static void appendBooleans(StringBuilder builder, boolean first, String separator, boolean second, String suffix) {
        builder.append(first).append(separator).append(second).append(suffix);
    }

    public static String format(int first, int second, String separator, String suffix) {
        return first + separator + second + suffix;
    }

    public static StringBuilder startBuilder(int value, String start, String text, String beforeValue, String end) {
        StringBuilder builder = new StringBuilder(start);
        builder.append(text).append(beforeValue).append(value).append(end);
        return builder;
    }

    public static String appendAll(StringBuilder builder, String first, String second, String end) {
        return builder.append(first).append(second).append(end).toString();
    }

    public static int hashFloat(int hash, float value, int multiplier) {
        return (Float.hashCode(value) + hash) * multiplier;
    }
}

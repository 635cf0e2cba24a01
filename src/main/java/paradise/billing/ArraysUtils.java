package paradise.billing;

/** Outlined data-class toString steps. */
public final class ArraysUtils {
    public static void appendBooleans(StringBuilder builder, boolean first, String separator, boolean second, String suffix) {
        builder.append(first).append(separator).append(second).append(suffix);
    }

    public static String format(int first, int second, String separator, String suffix) {
        return first + separator + second + suffix;
    }
}

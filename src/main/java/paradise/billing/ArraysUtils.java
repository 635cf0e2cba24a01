package paradise.billing;

/** Data-class hashCode/toString pieces that the compiler outlined from their callers. */
public final class ArraysUtils {
    private ArraysUtils() {
    }

    public static StringBuilder startBuilder(int value, String start, String text, String beforeValue, String end) {
        StringBuilder builder = new StringBuilder(start);
        builder.append(text).append(beforeValue).append(value).append(end);
        return builder;
    }

    public static void appendBooleans(StringBuilder builder, boolean first, String middle, boolean second, String end) {
        builder.append(first).append(middle).append(second).append(end);
    }

    public static String appendAll(StringBuilder builder, String first, String second, String end) {
        return builder.append(first).append(second).append(end).toString();
    }

    public static int hashFloat(int hash, float value, int multiplier) {
        return (Float.hashCode(value) + hash) * multiplier;
    }
}

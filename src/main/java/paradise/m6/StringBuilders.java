/*
 * Starts a builder with a prefix and appends two ints with text between and after them; "(", 2,
 * ",", 5, ")" gives "(2,5)".
 */
package paradise.m6;

/** Outlined data-class toString step. */
public final class StringBuilders {
    private StringBuilders() {}

    public static StringBuilder newBuilder(String prefix, int first, String separator, int second, String suffix) {
        StringBuilder builder = new StringBuilder(prefix);
        builder.append(first).append(separator).append(second).append(suffix);
        return builder;
    }
}

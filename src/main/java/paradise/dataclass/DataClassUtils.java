/*
 * Shared toString and hashCode helpers; the builder methods append the same prefix, first,
 * separator, second, suffix sequence for ints or strings.
 */
package paradise.dataclass;

/** Outlined data-class hashCode/toString steps. */
public final class DataClassUtils {
    /**
     * Returns the builder for further appends; newBuilder("P(x=", 1, ", y=", 2, ")") holds "P(x=1,
     * y=2)".
     */
    public static StringBuilder newBuilder(String prefix, int first, String separator, int second, String suffix) {
        StringBuilder builder = new StringBuilder(prefix);
        builder.append(first).append(separator).append(second).append(suffix);
        return builder;
    }

    /**
     * Same sequence as newBuilder, but appended to a builder the caller already has, returning
     * nothing.
     */
    public static void appendInts(StringBuilder builder, int first, String separator, int second, String suffix) {
        builder.append(first).append(separator).append(second).append(suffix);
    }

    public static int hashBoolean(int acc, int multiplier, boolean value) {
        return (acc + Boolean.hashCode(value)) * multiplier;
    }

    public static StringBuilder newBuilder(String prefix, String first, String separator, String second, String suffix) {
        StringBuilder builder = new StringBuilder(prefix);
        builder.append(first).append(separator).append(second).append(suffix);
        return builder;
    }
}

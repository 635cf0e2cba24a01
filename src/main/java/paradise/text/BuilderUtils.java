/*
 * Holds two shared steps for building a Name(a=1, b=2) style string: buildPrefix starts a builder
 * and appendFields adds to an existing one. For example, buildPrefix("Size(w=", 3, ", h=", 4, ")")
 * gives Size(w=3, h=4).
 */
package paradise.text;

/** Outlined data-class toString steps. */
public final class BuilderUtils {
    private BuilderUtils() {}

    public static StringBuilder buildPrefix(String prefix, int first, String separator, int second, String suffix) {
        StringBuilder builder = new StringBuilder(prefix);
        builder.append(first).append(separator).append(second).append(suffix);
        return builder;
    }

    public static void appendFields(StringBuilder builder, int first, String separator, int second, String suffix) {
        builder.append(first).append(separator).append(second).append(suffix);
    }
}

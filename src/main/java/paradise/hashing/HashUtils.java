/*
 * Running-hash steps plus one string step. mixInt and hashInt give the same result, and appendInts
 * writes two ints, each followed by a piece of text, into the given builder.
 */
package paradise.hashing;

/** Outlined data-class hashCode step: (acc + hash(value)) * multiplier. */
public final class HashUtils {
    public static int combineBoolean(int result, int multiplier, boolean value) {
        return (result + Boolean.hashCode(value)) * multiplier;
    }

    public static void appendInts(StringBuilder builder, int first, String separator, int second, String suffix) {
        // For first 3, separator "x", second 4 and suffix ")", the builder gains "3x4)".
        builder.append(first).append(separator).append(second).append(suffix);
    }

    public static int mixInt(int value, int result, int multiplier) {
        return (result + Integer.hashCode(value)) * multiplier;
    }

    public static int hashInt(int value, int acc, int multiplier) {
        return (acc + Integer.hashCode(value)) * multiplier;
    }
}

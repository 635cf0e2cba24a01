/*
 * A boolean running-hash step, and a builder step that appends two ints, each followed by a piece
 * of text.
 */
package paradise.helpers;

/** Data-class hashCode/toString pieces that the compiler outlined from their callers. */
public final class HashUtils {
    private HashUtils() {
    }

    public static int combineBoolean(int hash, int multiplier, boolean value) {
        return (Boolean.hashCode(value) + hash) * multiplier;
    }

    public static void appendInts(StringBuilder builder, int first, String middle, int second, String end) {
        builder.append(first).append(middle).append(second).append(end);
    }
}

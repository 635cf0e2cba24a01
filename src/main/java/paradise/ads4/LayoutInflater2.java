package paradise.ads4;

/** Data-class hashCode/toString pieces that the compiler outlined from their callers. */
public final class LayoutInflater2 {
    private LayoutInflater2() {
    }

    public static int combineObject(int hash, int multiplier, Object value) {
        return ((value == null ? 0 : value.hashCode()) + hash) * multiplier;
    }

    public static void appendStrings(StringBuilder builder, String first, String middle, String second, String end) {
        builder.append(first).append(middle).append(second).append(end);
    }
}

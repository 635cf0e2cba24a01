package paradise.hashing;

/** Outlined data-class hashCode steps: (result + hash(value)) * multiplier. */
public final class HashCombiner {
    private HashCombiner() {}

    public static int combineBoolean(int result, int multiplier, boolean value) {
        return (result + Boolean.hashCode(value)) * multiplier;
    }
}

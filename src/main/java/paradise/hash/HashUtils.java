package paradise.hash;

/** Outlined data-class hashCode step: (result + hash(value)) * multiplier. */
public final class HashUtils {
    private HashUtils() {}

    public static int mixInt(int value, int result, int multiplier) {
        return (result + Integer.hashCode(value)) * multiplier;
    }
}

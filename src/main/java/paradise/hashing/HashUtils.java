package paradise.hashing;

/** Outlined data-class hashCode step: (acc + hash(value)) * multiplier. */
public final class HashUtils {
    public static int hashInt(int value, int acc, int multiplier) {
        return (acc + Integer.hashCode(value)) * multiplier;
    }
}

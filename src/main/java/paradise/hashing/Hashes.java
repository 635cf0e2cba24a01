/*
 * One running-hash step for an int; value 5, acc 1 and multiplier 31 give 186.
 */
package paradise.hashing;

/** Outlined data-class hashCode step: (acc + hash(value)) * multiplier. */
public final class Hashes {
    public static int combine(int value, int acc, int multiplier) {
        return (acc + Integer.hashCode(value)) * multiplier;
    }
}

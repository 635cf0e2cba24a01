/*
 * Adds an int to a running hash and multiplies, with int overflow wrapping around.
 */
package paradise.hashing;

/** Data-class hashCode step that the compiler outlined from its callers. */
public final class IntHashes {
    private IntHashes() {
    }

    public static int combineInt(int value, int hash, int multiplier) {
        return (Integer.hashCode(value) + hash) * multiplier;
    }
}

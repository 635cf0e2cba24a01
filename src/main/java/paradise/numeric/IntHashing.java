/*
 * Folds an int into a running hash. Integer.hashCode returns the value itself, so hashInt(5, 1,
 * 31) is 186. Note that the value comes first.
 */
package paradise.numeric;

/** Outlined data-class hashCode step: (result + hash(value)) * multiplier. */
public final class IntHashing {
    private IntHashing() {}

    public static int hashInt(int value, int result, int multiplier) {
        return (result + Integer.hashCode(value)) * multiplier;
    }
}

/*
 * A single float hash step that gives the same result as ArraysUtils.combineFloat; int overflow
 * wraps.
 */
package paradise.billing;

/** Outlined data-class hashCode step: (result + hash(value)) * multiplier. */
public final class HashHelpers {
    private HashHelpers() {}

    public static int combineFloat(int result, float value, int multiplier) {
        return (result + Float.hashCode(value)) * multiplier;
    }
}

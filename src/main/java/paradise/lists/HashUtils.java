/*
 * Folds a list's hash into a running result; List.hashCode depends on element order, so reordered
 * lists hash differently.
 */
package paradise.lists;

import java.util.List;

/** Outlined data-class hashCode step: (result + list.hashCode()) * multiplier. */
public final class HashUtils {
    private HashUtils() {}

    public static int combineHash(List list, int result, int multiplier) {
        return (result + list.hashCode()) * multiplier;
    }
}

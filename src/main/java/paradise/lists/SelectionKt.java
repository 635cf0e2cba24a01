/*
 * peekFromEnd reads index size minus n, so an n of 0 or above the size throws
 * IndexOutOfBoundsException.
 */
package paradise.lists;

import java.util.List;

/** List helpers of the selection path. */
public final class SelectionKt {
    /** The n-th element from the end (1 is the last). */
    public static Object peekFromEnd(int n, List list) {
        return list.get(list.size() - n);
    }
}

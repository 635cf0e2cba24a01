/*
 * Static helpers: an ascending binary search over the first size elements of an int or long array,
 * and a helper that always throws IllegalArgumentException.
 */
package paradise.util4;

import paradise.dg.k;

public abstract class ArrayUtil {

    public static final int[] EMPTY_INT_ARRAY = new int[0];

    public static final Object[] EMPTY_OBJECT_ARRAY = new Object[0];

    /**
     * Returns the index of a match, or ~insertionPoint when the value is absent. Example: with
     * {1,3,5}, size 3 and value 4, mid 1 (3<4) sets low to 2, then mid 2 (5>4) sets high to 1, so
     * the result is ~2 = -3. Size 0 gives -1, and with duplicates any matching index may be
     * returned.
     */
    public static final int binarySearch(int[] array, int size, int value) {
        k.g(array, "array");
        int low = 0;
        int high = size - 1;
        while (low <= high) {
            // The unsigned shift keeps the midpoint correct even if low + high overflows int.
            int mid = (low + high) >>> 1;
            int midValue = array[mid];
            if (midValue < value) {
                low = mid + 1;
            } else {
                if (midValue <= value) {
                    return mid;
                }
                high = mid - 1;
            }
        }
        return ~low;
    }

    public static final int binarySearch(long[] array, int size, long value) {
        k.g(array, "array");
        int low = 0;
        int high = size - 1;
        while (low <= high) {
            int mid = (low + high) >>> 1;
            long midValue = array[mid];
            if (midValue < value) {
                low = mid + 1;
            } else {
                if (midValue <= value) {
                    return mid;
                }
                high = mid - 1;
            }
        }
        return ~low;
    }

    public static final void throwIllegalArgument(String message) {
        k.g(message, "message");
        throw new IllegalArgumentException(message);
    }
}

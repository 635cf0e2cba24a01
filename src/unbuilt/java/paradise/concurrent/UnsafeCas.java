/*
 * Compare-and-swap on an object field at a given offset: sets it from the fourth argument's slot
 * value, the target, to the fifth, retrying while the field still holds the target and returning
 * false once it holds something else.
 */
package paradise.concurrent;

import sun.misc.Unsafe;

public abstract class UnsafeCas {
    public static boolean compareAndSetField(Unsafe unsafe, IndexedFuture owner, long values, BrowserState target, BrowserState expected) {
        do {
            if (unsafe.compareAndSwapObject(owner, values, target, expected)) {
                return true;
            }
        } while (unsafe.getObject(owner, values) == target);
        return false;
    }
}

/*
 * Holds one shared pool, built with selector 1 at class load.
 */
package paradise.json;

public final class LargeCharPool extends CharArrayPool {
    public static final LargeCharPool instance = new LargeCharPool(1);

    public LargeCharPool(int i) {
        super(i);
    }
}

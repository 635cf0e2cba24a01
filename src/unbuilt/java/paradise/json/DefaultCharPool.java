/*
 * Holds one shared pool, built with selector 0 at class load.
 */
package paradise.json;

public final class DefaultCharPool extends CharArrayPool {
    public static final DefaultCharPool instance = new DefaultCharPool(0);

    public DefaultCharPool(int i) {
        super(i);
    }
}

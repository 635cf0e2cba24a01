/*
 * Holds one shared pool, built with selector 1 at class load.
 */
package paradise.json;

public final class MediumCharPool extends CharArrayPool {
    public static final MediumCharPool instance = new MediumCharPool(1);

    public MediumCharPool(int i) {
        super(i);
    }
}

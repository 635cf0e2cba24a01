/*
 * Reads the pool cap once, at class load, from a system property, and otherwise falls back to
 * 2097152.
 */
package paradise.json;

import paradise.mg.t;
import paradise.of.a;
import paradise.of.j;

public abstract class CharArrayPoolDefaults {
    // Upper bound on pooled chars, can be set through a system property
    public static final int poolSize;

    static {
        Object obj;
        try {
            String str = System.getProperty("kotlinx.serialization.json.pool.size");
            if (str != null) {
                obj = t.i0(str);
            } else {
                obj = null;
            }
        } catch (Throwable th) {
            obj = a.b(th);
        }
        // A result of type j is treated as no value, which leaves poolSize at the default.
        Integer num = (Integer) (obj instanceof j ? null : obj);
        poolSize = num != null ? num.intValue() : 2097152;
    }
}

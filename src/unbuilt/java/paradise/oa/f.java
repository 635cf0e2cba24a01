/*
 * Holds one o80, passed in at construction, in final field a.
 */
package paradise.oa;

import paradise.ads4.o80;

public final class f {
    public final o80 a;

    public f(o80 source) {
        this.a = source;
    }
}

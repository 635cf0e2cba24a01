/*
 * Implements paradise.l6.c by passing each background change to c(background) on every a instance
 * in h.k_2's values. All of these calls run while the lock on h.class is held.
 */
package paradise.oa;

import java.util.Collection;
import java.util.Random;
import java.util.concurrent.atomic.AtomicReference;

public final class g implements paradise.l6.c {
    public static final AtomicReference a = new AtomicReference();

    @Override // paradise.l6.c
    public final void a(boolean background) {
        // Reading the field makes sure h is initialized.
        Random random = h.j;
        synchronized (h.class) {
            for (a instance : (Collection<a>) h.k_2.values()) {
                instance.c(background);
            }
        }
    }
}

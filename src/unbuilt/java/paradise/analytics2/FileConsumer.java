/*
 * Hands each consumed object to jg.a as a File, so anything else fails the cast.
 */
package paradise.analytics2;

import io.appmetrica.analytics.coreapi.internal.backport.Consumer;
import io.appmetrica.analytics.impl.jg;

import java.io.File;

public final class FileConsumer implements Consumer {
    @Override // io.appmetrica.analytics.coreapi.internal.backport.Consumer
    public final void consume(Object obj) {
        jg.a((File) obj);
    }
}

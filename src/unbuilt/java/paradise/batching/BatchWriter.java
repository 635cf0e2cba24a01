/*
 * Passes a buffered batch of items to one of three writers, chosen by the kind fixed at
 * construction. The target object must match the type that kind expects, or the cast in
 * processBatch throws ClassCastException.
 */
package paradise.batching;

import io.appmetrica.analytics.coreutils.internal.buffering.BatchProcessor;
import io.appmetrica.analytics.coreutils.internal.io.BufferedFileWriter;
import io.appmetrica.analytics.impl.Ib;
import io.appmetrica.analytics.impl.n3;

import java.util.List;

public final class BatchWriter implements BatchProcessor {
    public final int kind;
    public final Object target;

    public BatchWriter(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override // io.appmetrica.analytics.coreutils.internal.buffering.BatchProcessor
    public final void processBatch(List list) {
        // kind tells which type of target receives the batch
        switch (this.kind) {
            case 0:
                BufferedFileWriter.b((BufferedFileWriter) this.target, list);
                return;
            case 1:
                Ib.a((Ib) this.target, list);
                return;
            // Any kind other than 0 or 1, negatives included, ends up here.
            default:
                n3.a((n3) this.target, list);
                return;
        }
    }
}

/*
 * An AsyncFunction whose behaviour is picked by kind, with two untyped slots, first and second,
 * that are cast per kind inside apply. Kind 0 submits a store operation, kind 1 builds a chain of
 * future transforms over a loaded source, kind 2 writes the input to a Uri, and kind 3 submits a
 * step to a sequencer. Any other kind runs the AsyncFunction in second under the TraceContext in
 * first. Kind 1 wraps its own steps this way.
 */
package paradise.binder;

import android.net.Uri;

import com.google.common.util.concurrent.ListenableFuture;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import paradise.billing.ArraysUtils;
import paradise.concurrent.AsyncFunction;
import paradise.z8.d0;
import paradise.z8.l0;

public final class ChainedAsyncFunction implements AsyncFunction {
    public final int kind;
    public final Object first;
    public final Object second;

    public ChainedAsyncFunction(Object arg1, Object arg2, int kind) {
        this.kind = kind;
        this.first = arg1;
        this.second = arg2;
    }

    @Override
    public final ListenableFuture apply(Object obj) throws IOException {
        switch (this.kind) {
            case 0:
                StoreManager collectionType = (StoreManager)this.first;
                StoreRequest messageType = (StoreRequest)this.second;
                // Runs a new StoreOperation for this manager and request on the SerialRunner from
                // runnerProvider and returns the future that submit gives.
                return ((SerialRunner)collectionType.runnerProvider.get()).submit(new StoreOperation(collectionType, messageType));
            case 1:
                List list = (List)this.first;
                NonNullWrapper nonNullWrapper = (NonNullWrapper)obj;
                int size = list.size();
                ArrayList arrayList = new ArrayList(size);
                Iterator iterator = list.iterator();
                while (iterator.hasNext()) {
                    throw ArraysUtils.unexpectedElement(iterator);
                }
                ResultCollector collectList = new ResultCollector(this, arrayList, size);
                int tracingMode = TracingFlags.mode;
                TraceContext collectTrace = Tracing.current();
                // Each step is wrapped as kind 4 with the context captured now, so the step later
                // runs under the trace that was current while the chain was built.
                ChainedAsyncFunction chainedFunction = new ChainedAsyncFunction(collectTrace, collectList, 4);
                d0 executor = d0.INSTANCE;
                ListenableFuture nonNullFuture = l0.e(nonNullWrapper.value.source.load());
                ChainedAsyncFunction combinedFunction = new ChainedAsyncFunction(nonNullWrapper, chainedFunction, 3);
                TraceContext combinedTrace = Tracing.current();
                // The chain runs in this order: load the source, run the kind 3 step under its
                // trace, apply paradise.u8.e via l0.f, then in the return below run the final
                // ResultCollector step. Every stage uses d0.INSTANCE.
                paradise.z8.t propagated = l0.f(l0.g(nonNullFuture, new ChainedAsyncFunction(combinedTrace, combinedFunction, 4), executor), new paradise.u8.e(), executor);
                ResultCollector finalCollect = new ResultCollector(this, size, arrayList);
                TraceContext futureTransform = Tracing.current();
                ChainedAsyncFunction end = new ChainedAsyncFunction(futureTransform, finalCollect, 4);
                return l0.g(propagated, end, executor);
            case 2:
                UriDataWriter bitmapTransformer = (UriDataWriter)this.first;
                paradise.z8.s output = (paradise.z8.s)this.second;
                Uri inputUri = (Uri)l0.b((ListenableFuture)bitmapTransformer.uriFuture);
                bitmapTransformer.write(inputUri, obj);
                synchronized (bitmapTransformer.lock) {
                    bitmapTransformer.pendingFuture = output;
                }
                return l0.d(obj);
            case 3:
                NonNullWrapper savedWrapper = (NonNullWrapper)this.first;
                d0 ioExecutor = d0.INSTANCE;
                // Hands the function in second to the wrapper's sequencer with d0.INSTANCE as the
                // executor and returns the future the sequencer gives.
                return savedWrapper.value.sequencer.submitAsync((ChainedAsyncFunction)this.second, ioExecutor);
            default:
                TraceContext sink = (TraceContext)this.first;
                paradise.dg.k.d(sink);
                TraceState arena = Tracing.state();
                TraceContext context = Tracing.swap(arena, sink);
                AsyncFunction nextFunction = (AsyncFunction)this.second;
                ListenableFuture outputFuture;
                try {
                    outputFuture = nextFunction.apply(obj);
                    // A null result cannot be chained, so it becomes an IllegalStateException,
                    // which the catch below also records.
                    if (outputFuture == null) {
                        throw new IllegalStateException("AsyncFunction should return a ListenableFuture instead of null.");
                    }
                } catch (Throwable error) {
                    // Any failure is recorded and rethrown, and the finally block restores the
                    // previous context before the throw leaves, so a failing step leaves the
                    // caller's trace unchanged.
                    try {
                        ErrorReporter.record(error);
                        throw error;
                    } finally {
                        Tracing.swap(arena, context);
                    }
                }
                Tracing.swap(arena, context);
                return outputFuture;
        }
    }

    @Override
    public final String toString() {
        switch (this.kind) {
            case 4:
                // Capacity 14 covers the 13 characters of "propagating=[" plus the closing
                // bracket.
                return new StringBuilder(((AsyncFunction)this.second).toString().length() + 14).append("propagating=[").append(this.second).append("]").toString();
            default:
                return super.toString();
        }
    }
}

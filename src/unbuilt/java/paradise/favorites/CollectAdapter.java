/*
 * A flow that, when collected, collects the delegate through a FlowMapper that wraps the caller's
 * collector and is built with mode 0 or 1.
 */
package paradise.favorites;

import paradise.coroutines.Continuation;
import paradise.flow.Flow;
import paradise.flow.FlowCollector;
import paradise.intrinsics.CoroutineSingletons;
import paradise.kotlin.Unit;

public final class CollectAdapter implements Flow {
    public final int mode;
    public final paradise.p2.k delegate;

    public CollectAdapter(paradise.p2.k delegate, int mode) {
        this.mode = mode;
        this.delegate = delegate;
    }

    @Override
    public final Object collect(FlowCollector flowCollector, Continuation continuation) {
        Object delegateResult;
        // Mode 0 builds FlowMapper mode 0; any other mode, e.g. 5, builds mode 1.
        switch (this.mode) {
            case 0:
                delegateResult = this.delegate.collect(new FlowMapper(flowCollector, 0), continuation);
                break;
            default:
                delegateResult = this.delegate.collect(new FlowMapper(flowCollector, 1), continuation);
                break;
        }
        // A suspended delegate is returned unchanged so the caller suspends too; any other result
        // completes as Unit.
        if (delegateResult == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return delegateResult;
        }
        return Unit.INSTANCE;
    }
}

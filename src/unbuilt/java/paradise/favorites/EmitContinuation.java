/*
 * Resumption frame for FlowMapper.emit; it keeps the resumed value and a label, then re-enters
 * emit on the same mapper.
 */
package paradise.favorites;

import paradise.continuations.ContinuationImpl;
import paradise.coroutines.Continuation;

public final class EmitContinuation extends ContinuationImpl {
    public Object result;
    public int label;

    public final FlowMapper this$0;

    public EmitContinuation(FlowMapper flowMapper, Continuation continuation) {
        super(continuation);
        this.this$0 = flowMapper;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets the sign bit of label and keeps its lower bits, before emit is re-entered with this
        // frame.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.emit(null, this);
    }
}

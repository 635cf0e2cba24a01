/*
 * Resumption frame for BlockCodec.lookup; it holds a saved string, the resumed value and a label.
 */
package paradise.favorites;

import paradise.trust.BlockCodec;
import paradise.continuations.ContinuationImpl;
import paradise.coroutines.Continuation;

public final class LookupContinuation extends ContinuationImpl {
    public String L$0;
    public Object result;
    public int label;

    public LookupContinuation(Continuation continuation) {
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        // Sets the sign bit of label, then re-enters lookup with null arguments, so the state
        // travels only in this frame.
        return BlockCodec.lookup(null, null, this);
    }
}

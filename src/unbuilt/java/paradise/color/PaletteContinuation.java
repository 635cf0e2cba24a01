/*
 * Continuation for a suspended ImageOps.collectResults call, with a flosses slot beside result and
 * label; resuming saves the result, sets label's sign bit and calls collectResults again with this
 * continuation.
 */
package paradise.color;

import paradise.color2.Floss;
import paradise.uf.ContinuationImpl;

public final class PaletteContinuation extends ContinuationImpl {

    public Floss[] flosses;

    public Object result;

    public int label;

    public final ImageOps function;

    public PaletteContinuation(ImageOps imageOps,
                               ContinuationImpl loadBitmap) {
        super(loadBitmap);
        this.function = imageOps;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        this.result = $result;
        this.label |= Integer.MIN_VALUE;
        return function.collectResults(null,
                this);
    }

}

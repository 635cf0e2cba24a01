/*
 * Continuation for a suspended ImageOps.rescale call: resuming saves the result, sets the sign bit
 * of label and calls rescale again with null, four zeros and this continuation.
 */
package paradise.color;

import paradise.uf.ContinuationImpl;

public final class ReducerContinuation extends ContinuationImpl {

    public PixelDrawable image;

    public Object result;

    public int label;

    public final ImageOps owner;

    public ReducerContinuation(ImageOps imageOps,
                               ContinuationImpl loadBitmap) {
        super(loadBitmap);
        this.owner=imageOps;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        this.result = $result;
        this.label |= Integer.MIN_VALUE;
        return owner.rescale(null, 0.0, 0.0, 0.0, 0.0, this);
    }
}

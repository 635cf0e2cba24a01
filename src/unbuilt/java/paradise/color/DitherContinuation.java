/*
 * Continuation for a suspended CacheLock.dither call: resuming saves the result, sets the sign bit
 * of label and re-enters dither with this continuation.
 */
package paradise.color;

import paradise.a7.CacheLock;
import paradise.uf.ContinuationImpl;

public final class DitherContinuation extends ContinuationImpl {
    public PixelDrawable image;

    public Object result;

    public int label;

    public final CacheLock function;

    public DitherContinuation(CacheLock imageOps,
                              ContinuationImpl loadBitmap) {
        super(loadBitmap);
        this.function = imageOps;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        this.result = $result;
        this.label |= Integer.MIN_VALUE;
        return function.dither(null, null, this);
    }

}

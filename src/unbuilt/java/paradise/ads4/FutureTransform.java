/*
 * Implements p61 with behaviour chosen by kind. Kind 1 passes the stored future through only for a
 * non-null param; otherwise it returns f51.k applied to a ci0 built from 1 and a message about a
 * missing required value. Kind 0 hands the future to f51.t with a paradise.a6.q built from this
 * and param, using sw.h. Any other kind returns the future unchanged.
 */
package paradise.ads4;

import com.google.common.util.concurrent.ListenableFuture;

public final class FutureTransform implements p61 {
    public final int kind;
    public final ListenableFuture future;

    public FutureTransform(int kind, ListenableFuture future) {
        this.kind = kind;
        this.future = future;
    }

    @Override
    public final ListenableFuture a(Object param) {
        switch (this.kind) {
            default:
             
                return this.future;
            
            case 1:
                ListenableFuture result = (param != null 
                                  ? this.future 
                                  : (f51.k(new ci0(1, "Retrieve required value in native ad response failed."))));

                return result;
            
            case 0:
                Object info = param;
                ListenableFuture future = this.future;

                paradise.a6.q transform = new paradise.a6.q(this, info, 2);
                return f51.t(future, transform, sw.h);
        }
    }
}

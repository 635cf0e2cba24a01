/*
 * Calls one of rd0's static methods with the stored Context and rd0 owner, choosing the method by
 * mode, and returns the result.
 */
package paradise.dispatch2;

import android.content.Context;

import paradise.cg.Function0;

import yads.rd0;

public final class ContextSupplier implements Function0 {

    public final int mode;
    public final Context context;
    public final rd0 owner;

    public ContextSupplier(Context context, rd0 owner, int i) {
        this.mode = i;
        this.context = context;
        this.owner = owner;
    }

    /**
     * Fixes mode at 4, which reaches the default branch. That branch is the only one that passes
     * owner before context.
     */
    public ContextSupplier(rd0 owner, Context context) {
        this.mode = 4;
        this.owner = owner;
        this.context = context;
    }

    @Override // paradise.cg.Function0
    public final Object invoke() {
        // Modes 0 to 3 call rd0.d, c, b and a in that order, each with the context first. Any
        // other mode uses the owner-first overload of rd0.a.
        switch (this.mode) {
            case 0:
                return rd0.d(this.context, this.owner);
            case 1:
                return rd0.c(this.context, this.owner);
            case 2:
                return rd0.b(this.context, this.owner);
            case 3:
                return rd0.a(this.context, this.owner);
            default:
                return rd0.a(this.owner, this.context);
        }
    }
}

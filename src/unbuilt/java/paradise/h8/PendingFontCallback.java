/*
 * Passes font results to the e8.c object held in target.target unless cancelled is set. A failure
 * offers the fallback typeface given at construction and a success offers the loaded one; j(false)
 * runs only when l accepts the typeface.
 */
package paradise.h8;

import android.graphics.Typeface;

import paradise.work.c0;
import paradise.libversion.Multiplexer;

public final class PendingFontCallback extends c0 {
    public boolean cancelled;
    public final Typeface typeface;
    public final Multiplexer target;

    public PendingFontCallback(Multiplexer multiplexer, Typeface fallback) {
        super(6);
        this.typeface = fallback;
        this.target = multiplexer;
    }

    @Override
    public final void A(int i) {
        // Once cancelled is true, both callbacks do nothing, so a late result never reaches the
        // helper.
        if (!this.cancelled) {
            paradise.e8.c helper = (paradise.e8.c) this.target.target;
            Typeface fallback = this.typeface;
            if (helper.l(fallback)) {
                helper.j(false);
            }
        }
    }

    @Override
    public final void B(Typeface loaded, boolean sync) {
        if (!this.cancelled) {
            paradise.e8.c helper = (paradise.e8.c) this.target.target;
            if (helper.l(loaded)) {
                helper.j(false);
            }
        }
    }
}

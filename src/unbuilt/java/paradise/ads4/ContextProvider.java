/*
 * Implements rp1 so that each h call takes a Context from the h00 source and wraps it in a new pj0
 * with 0.
 */
package paradise.ads4;

import android.content.Context;

public final class ContextProvider implements rp1 {
    public final vp1 source;

    public ContextProvider(h00 source) {
        this.source = source;
    }

    @Override
    public final Object h() {
        Context context = ((h00)this.source).a();
        return new pj0(context, 0);
    }
}

/*
 * Routes both a String value and a bm5 value to the matching ei3.a overload, always with the same
 * stored di3 target.
 */
package paradise.dispatch2;

import yads.bm5;
import yads.di3;
import yads.ee4;
import yads.ei3;
import yads.fe4;

public final class ValueSink implements fe4, ee4 {
    public final di3 target;

    public ValueSink(di3 target) {
        this.target = target;
    }

    @Override
    public void a(Object obj) {
        // The Object parameter is cast to String, so any other type throws ClassCastException,
        // while null passes through.
        ei3.a(target, (String) obj);
    }

    @Override
    public void a(bm5 value) {
        ei3.a(target, value);
    }
}

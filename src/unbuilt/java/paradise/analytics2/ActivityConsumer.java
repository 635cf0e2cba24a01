/*
 * Adapts a consumer callback into a listener call with the stored activity: kind 0 calls b and any
 * other kind calls a, passing the consumed object as yc.
 */
package paradise.analytics2;

import android.app.Activity;

import io.appmetrica.analytics.impl.ne;
import io.appmetrica.analytics.impl.wl;
import io.appmetrica.analytics.impl.yc;

public final class ActivityConsumer implements ne {
    public final int kind;
    public final Activity activity;
    public final wl listener;

    public ActivityConsumer(wl listener, Activity activity, int i) {
        this.kind = i;
        this.listener = listener;
        this.activity = activity;
    }

    @Override // io.appmetrica.analytics.impl.ne
    public final void consume(Object obj) {
        Activity activity = this.activity;
        // Any consumed object that is not a yc fails this cast.
        yc data = (yc) obj;
        switch (this.kind) {
            case 0:
                this.listener.b(activity, data);
                break;
            default:
                this.listener.a(activity, data);
                break;
        }
    }
}

/*
 * Forwards each activity lifecycle event with its activity to the listener, calling a for kind 0
 * and b for any other kind.
 */
package paradise.analytics2;

import android.app.Activity;

import io.appmetrica.analytics.coreapi.internal.lifecycle.ActivityEvent;
import io.appmetrica.analytics.coreapi.internal.lifecycle.ActivityLifecycleListener;
import io.appmetrica.analytics.impl.wl;

public final class ActivityLifecycleForwarder implements ActivityLifecycleListener {
    public final int kind;
    public final wl listener;

    public ActivityLifecycleForwarder(wl listener, int i) {
        this.kind = i;
        this.listener = listener;
    }

    @Override // io.appmetrica.analytics.coreapi.internal.lifecycle.ActivityLifecycleListener
    public final void onEvent(Activity activity, ActivityEvent activityEvent) {
        // The kind is fixed at construction, so one instance always reaches the same listener
        // method.
        switch (this.kind) {
            case 0:
                this.listener.a(activity, activityEvent);
                break;
            default:
                this.listener.b(activity, activityEvent);
                break;
        }
    }
}

/*
 * Intent handler chosen by kind: 0 and 1 pass the target as a ModuleServiceLifecycleObserver with
 * the intent to od.a or od.b, and any other kind calls d on the target as an R1.
 */
package paradise.analytics2;

import android.content.Intent;

import io.appmetrica.analytics.impl.R1;
import io.appmetrica.analytics.impl.Y1;
import io.appmetrica.analytics.impl.od;
import io.appmetrica.analytics.modulesapi.internal.service.ModuleServiceLifecycleObserver;

public final class LifecycleIntentHandler implements Y1 {
    public final int kind;
    /**
     * Its type must fit the kind given at construction, or the cast in a throws.
     */
    public final Object target;

    public LifecycleIntentHandler(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override // io.appmetrica.analytics.impl.Y1
    public final void a(Intent intent) {
        switch (this.kind) {
            case 0:
                od.a((ModuleServiceLifecycleObserver) this.target, intent);
                break;
            case 1:
                od.b((ModuleServiceLifecycleObserver) this.target, intent);
                break;
            default:
                ((R1) this.target).d(intent);
                break;
        }
    }
}

/*
 * Intent predicate whose kind selects the static Z1 method applied to the receiver: 0 uses a, 1
 * uses b, and any other value uses c. The chosen method's boolean is returned unchanged.
 */
package paradise.analytics2;

import android.content.Intent;

import io.appmetrica.analytics.impl.X1;
import io.appmetrica.analytics.impl.Z1;

public final class IntentFilterCheck implements X1 {
    public final int kind;
    public final Z1 receiver;

    public IntentFilterCheck(Z1 z1, int i) {
        this.kind = i;
        this.receiver = z1;
    }

    @Override // io.appmetrica.analytics.impl.X1
    public final boolean a(Intent intent) {
        switch (this.kind) {
            case 0:
                return Z1.a(this.receiver, intent);
            case 1:
                return Z1.b(this.receiver, intent);
            default:
                return Z1.c(this.receiver, intent);
        }
    }
}

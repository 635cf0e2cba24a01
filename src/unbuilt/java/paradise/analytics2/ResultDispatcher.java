/*
 * sg callback that routes each Ag: kind 0 passes it with the target as a ResultReceiver to J4.a,
 * and any other kind passes it with the target as a v3 to v3.a.
 */
package paradise.analytics2;

import android.os.ResultReceiver;

import io.appmetrica.analytics.impl.Ag;
import io.appmetrica.analytics.impl.J4;
import io.appmetrica.analytics.impl.sg;
import io.appmetrica.analytics.impl.v3;

public final class ResultDispatcher implements sg {
    public final int kind;
    /**
     * Its runtime type must match kind, or the cast fails when a runs.
     */
    public final Object target;

    public ResultDispatcher(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override // io.appmetrica.analytics.impl.sg
    public final void a(Ag ag) {
        switch (this.kind) {
            case 0:
                J4.a((ResultReceiver) this.target, ag);
                break;
            default:
                v3.a((v3) this.target, ag);
                break;
        }
    }
}

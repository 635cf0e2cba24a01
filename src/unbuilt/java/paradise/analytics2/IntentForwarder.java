/*
 * Passes every received intent to the static R1.e.
 */
package paradise.analytics2;

import android.content.Intent;

import io.appmetrica.analytics.impl.R1;
import io.appmetrica.analytics.impl.Y1;

public final class IntentForwarder implements Y1 {
    @Override // io.appmetrica.analytics.impl.Y1
    public final void a(Intent intent) {
        R1.e(intent);
    }
}

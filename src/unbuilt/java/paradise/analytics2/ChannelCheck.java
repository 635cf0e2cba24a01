/*
 * Answers b by returning the static fe.b result.
 */
package paradise.analytics2;

import io.appmetrica.analytics.impl.S8;
import io.appmetrica.analytics.impl.fe;

public final class ChannelCheck implements S8 {
    @Override // io.appmetrica.analytics.impl.S8
    public final boolean b() {
        return fe.b();
    }
}

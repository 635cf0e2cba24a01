/*
 * Cancellation hook that forwards every cancel call to the static ff1.b.
 */
package paradise.dispatch2;

import yads.ff1;
import yads.n03;

public final class CancelCallback implements n03 {
    @Override
    public final void cancel() {
        ff1.b();
    }
}

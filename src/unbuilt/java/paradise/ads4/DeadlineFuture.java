/*
 * Pairs a ListenableFuture with a deadline on the SystemClock.elapsedRealtime scale, fixed at
 * construction: a 5000 ms delay created at elapsed time 1000 gives 6000.
 */
package paradise.ads4;

import android.os.SystemClock;

import com.google.common.util.concurrent.ListenableFuture;

public final class DeadlineFuture {
    public final ListenableFuture future;
    public final paradise.q6.a clock;
    public final long deadline;

    public DeadlineFuture(ListenableFuture future, long delayMillis, paradise.q6.a clock) {
        this.future = future;
        this.clock = clock;
        // getClass only makes a null clock fail here; the time itself comes from SystemClock.
        clock.getClass();

        long elapsed = SystemClock.elapsedRealtime();
        this.deadline = elapsed + delayMillis;
    }
}

/*
 * Stores an e71 executor, a scheduler and an rp0 callback factory, and builds b50 objects that
 * chain from a single input future. buildChainedFuture wraps the input in a one-element list. It
 * passes b50 this factory, the value, null, the input, that list and the input again.
 */
package paradise.ads4;

import com.google.common.util.concurrent.ListenableFuture;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.ScheduledExecutorService;

public final class FutureChainFactory {
    public final rp0 callbackFactory;
    public final ScheduledExecutorService scheduler;
    public final e71 executor;
    public static final b71 NO_OP_TIMEOUT;

    public FutureChainFactory(e71 executor, ScheduledExecutorService scheduler, rp0 callbackFactory) {
        this.executor = executor;
        this.scheduler = scheduler;
        this.callbackFactory = callbackFactory;
    }

    public final b50 buildChainedFuture(ListenableFuture inputFuture, Object value) {
        List futuresList = Collections.singletonList(inputFuture);
        b50 chainedFuture = 
              new b50(this, value, null, inputFuture, futuresList, inputFuture);

        return chainedFuture;
    }

    static {
        NO_OP_TIMEOUT = b71.c;
    }

   
}

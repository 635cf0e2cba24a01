/*
 * Combines ScheduledExecutorService, Executor2 and AutoCloseable into one executor type.
 */
package paradise.ads4;

import java.util.concurrent.ScheduledExecutorService;

public interface ScheduledExecutor extends ScheduledExecutorService, Executor2, AutoCloseable {

}

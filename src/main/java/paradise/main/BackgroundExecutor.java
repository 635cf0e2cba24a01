/*
 * One shared single-thread executor, so its tasks run one at a time in submission order.
 */
package paradise.main;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/** The background thread for startup work. */
public final class BackgroundExecutor {
    public static final Executor executor = Executors.newSingleThreadExecutor();
}

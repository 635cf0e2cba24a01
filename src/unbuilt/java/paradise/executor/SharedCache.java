/*
 * Process-wide singleton holding one MainThreadExecutor, plus a static MeasurementExecutor pool
 * created when the class loads.
 */
package paradise.executor;

import paradise.measurement.MeasurementExecutor;
import paradise.work.NumberChecks;

public final class SharedCache extends NumberChecks {
    public static final MeasurementExecutor pool = new MeasurementExecutor(2);
    public static volatile SharedCache instance;
    public final MainThreadExecutor cache = new MainThreadExecutor();

    public SharedCache() {
        super(12);
    }

    /**
     * The volatile field lets later calls skip the lock. The second null check inside the lock
     * stops two threads that both saw null from creating two instances.
     */
    public static SharedCache getInstance() {
        if (instance != null) {
            return instance;
        }

        synchronized (SharedCache.class) {
            if (instance == null) {
                instance = new SharedCache();
            }
            return instance;
        }
    }
}

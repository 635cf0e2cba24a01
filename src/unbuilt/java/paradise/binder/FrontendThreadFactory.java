/*
 * ThreadFactory that delegates to Executors' default factory and renames each thread it creates.
 */
package paradise.binder;

import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

public final class FrontendThreadFactory implements ThreadFactory {
    public final ThreadFactory defaultFactory;

    public FrontendThreadFactory(ApiConfig impl) {
        this.defaultFactory = Executors.defaultThreadFactory();
    }

    @Override
    public final Thread newThread(Runnable runnable) {
        Thread newThread = this.defaultFactory.newThread(runnable);
        // Every thread gets this same fixed name, so threads from this factory cannot be told
        // apart by name.
        newThread.setName("ScionFrontendApi");
        return newThread;
    }
}

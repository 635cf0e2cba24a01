/*
 * Holds a four-thread pool built with NamedThreadFactory, a lock object and a volatile Handler
 * field. It also provides a static helper that builds a Handler for a Looper, choosing the route
 * by platform version.
 */
package paradise.executor;

import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import java.lang.reflect.InvocationTargetException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import paradise.compat.PlatformCompat;
import paradise.work.NumberChecks;

public final class MainThreadExecutor extends NumberChecks {
    public final Object lock = new Object();
    /**
     * The no-argument NamedThreadFactory names these threads arch_disk_io_0, arch_disk_io_1, and
     * so on.
     */
    public final ExecutorService executor = Executors.newFixedThreadPool(4, new NamedThreadFactory());
    public volatile Handler handler;

    public MainThreadExecutor() {
        super(12);
    }

    /**
     * On API 28 and later this defers to PlatformCompat. Below that, it passes true as the boolean
     * argument with no callback.
     */
    public static Handler createHandler(Looper looper) {
        if (Build.VERSION.SDK_INT >= 28) {
            return PlatformCompat.createAsyncHandlerLegacy(looper);
        }
        // Older platforms hide the (Looper, Callback, boolean) constructor, so it is reached reflectively.
        try {
            return Handler.class.getDeclaredConstructor(
                          Looper.class, Handler.Callback.class, Boolean.TYPE)
                      .newInstance(looper, null, true);
        } catch (IllegalAccessException | InstantiationException | NoSuchMethodException e) {
            return new Handler(looper);
        } catch (InvocationTargetException e2) {
            return new Handler(looper);
        }
    }
}

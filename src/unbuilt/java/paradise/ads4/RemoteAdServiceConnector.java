package paradise.ads4;

import android.content.Context;
import android.os.Binder;

import java.util.concurrent.Executor;

import paradise.j6.ConnectionOutcome;
import paradise.m6.ConnectionFailureCallback;
import paradise.m6.ConnectionStateCallbacks;
import paradise.ads3.LogConfig;
import paradise.log.Logger;

/** Подключение к удалённому сервису запросов рекламы. */
public abstract class RemoteAdServiceConnector implements ConnectionStateCallbacks, ConnectionFailureCallback {
    public final ResultFuture pendingResults = new ResultFuture();

    public RemoteAdService remoteService;
    public ServiceConnectionClient connectionHelper;
    public final Object stateLock = new Object();
    public boolean connected = false;
    public boolean released = false;

    /**
     * Подключает локальный запасной сервис к результату, если включён хотя бы один из флагов.
     *
     * @param context    Context
     * @param innerPromise результат, к которому добавляется задача
     * @param executor   Executor для задачи
     */
    public static void initializeLocalFallback(
            Context context, ResultFuture innerPromise, Executor executor) {
        if (((Boolean) FeatureFlags.localFallbackFlag.get())
                || ((Boolean) FeatureFlags.localFallbackAltFlag.get())) {
            final LocalAdService fallback = new LocalAdService(context, false);
            Runnable trigger = new MultiTaskRunnable(innerPromise, fallback, 0);
            innerPromise.addCallback(trigger, executor);
        }
    }

    /**
     * Обратный вызов при приостановке соединения.
     *
     * @param code Код обратного вызова
     */
    @Override
    public void handleConnectionSuspended(int code) {
        int logLevel = LogConfig.level;
        Logger.log("Cannot connect to remote service, fallback to local instance.");
    }

    public final void disconnect() {
        synchronized (stateLock) {
            released = true;
            if (connectionHelper.isConnected() || connectionHelper.isConnecting()) {
                connectionHelper.disconnect();
            }
            Binder.flushPendingCommands();
        }
    }

    /**
     * Обратный вызов при неудачном подключении: результат завершается ошибкой.
     *
     * @param result Результат подключения.
     */
    @Override
    public void handleConnectionFailed(ConnectionOutcome result) {
        int logLevel = LogConfig.level;
        Logger.log("Disconnected from remote ad request service.");
        RequestError error = new RequestError(1);
        pendingResults.setFailure(error);
    }
}

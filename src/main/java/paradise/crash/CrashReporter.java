package paradise.crash;

import android.util.Log;

/** TEMPORARY minimal piece (shell owns the crash-reporting stand-in): logs to Logcat. */
public final class CrashReporter {
    private static final CrashReporter INSTANCE = new CrashReporter();

    public static CrashReporter getInstance() {
        return INSTANCE;
    }

    public void log(String message) {
        Log.i("CrashReporter", message);
    }

    public void recordException(Throwable e) {
        Log.e("CrashReporter", "exception", e);
    }
}

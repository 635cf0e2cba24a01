package paradise.crash;

import android.util.Log;

/**
 * Stand-in for the crash reporting service (Firebase Crashlytics), which can't be had here: it
 * writes the messages and exceptions to Logcat instead of sending them.
 */
public final class CrashReporter {
    private static final CrashReporter INSTANCE = new CrashReporter();

    public static CrashReporter getInstance() {
        return INSTANCE;
    }

    public static CrashReporter get() {
        return INSTANCE;
    }

    public void log(String message) {
        Log.i("CrashReporter", message);
    }

    public void log(Throwable e) {
        recordException(e);
    }

    public void recordException(Throwable e) {
        Log.e("CrashReporter", "recordException", e);
    }
}

package com.google.firebase.crashlytics;

import android.util.Log;

/**
 * Stand-in for Firebase Crashlytics (crash reporting service, not reachable here): writes the
 * messages and exceptions to Logcat and sends nothing.
 */
public final class FirebaseCrashlytics {
    private static final FirebaseCrashlytics INSTANCE = new FirebaseCrashlytics();

    public static FirebaseCrashlytics getInstance() {
        return INSTANCE;
    }

    public void log(String message) {
        Log.i("Crashlytics", message);
    }

    public void recordException(Throwable throwable) {
        Log.e("Crashlytics", "recorded", throwable);
    }

    public void sendUnsentReports() {
    }
}

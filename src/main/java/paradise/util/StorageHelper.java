package paradise.util;

import android.util.Log;

/** TEMPORARY minimal piece (shell owns StorageHelper): the log calls the backup code makes. */
public final class StorageHelper {
    public static void logDebug(String tag, Object... args) {
        Log.d(tag, java.util.Arrays.toString(args));
    }

    public static void logInfo(String tag, Object... args) {
        Log.i(tag, java.util.Arrays.toString(args));
    }

    public static void logError(String tag, Object... args) {
        Log.e(tag, java.util.Arrays.toString(args));
    }
}

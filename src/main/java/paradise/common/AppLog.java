/*
 * Forwards log calls to StorageHelper.log, reordering the arguments to tag then priority and
 * passing null as the third; debug sends a single message at Log.DEBUG.
 */
package paradise.common;

import android.util.Log;

import paradise.util.StorageHelper;

/** Logcat helper in the order (priority, tag, message parts), on the app's StorageHelper.log. */
public final class AppLog {
    public static void log(int priority, String tag, Object... parts) {
        StorageHelper.log(tag, priority, null, parts);
    }

    public static void debug(String tag, String msg) {
        log(Log.DEBUG, tag, msg);
    }
}

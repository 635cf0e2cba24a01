package paradise.common;

import android.util.Log;

/** Logcat helper: a priority (Log.DEBUG 3, INFO 4, ERROR 6), a tag and the message parts. */
public final class AppLog {
    public static void log(int priority, String tag, Object... parts) {
        StringBuilder sb = new StringBuilder();
        for (Object part : parts) {
            if (sb.length() > 0) {
                sb.append(' ');
            }
            sb.append(part);
        }
        Log.println(priority, tag, sb.toString());
    }

    public static void debug(String tag, String msg) {
        log(Log.DEBUG, tag, msg);
    }
}

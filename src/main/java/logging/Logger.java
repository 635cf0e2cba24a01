/*
 * Joins the message parts with single spaces and writes them to logcat at the given priority;
 * logValue writes a "name = value" line at DEBUG.
 */
package logging;

import android.util.Log;

/** The app log: a level (android.util.Log priority), a tag and the message parts. */
public final class Logger {
    private Logger() {
    }

    public static void log(int level, String tag, Object... parts) {
        StringBuilder sb = new StringBuilder();
        for (Object part : parts) {
            if (sb.length() > 0) sb.append(' ');
            // append(Object) writes a null part as "null".
            sb.append(part);
        }
        Log.println(level, tag, sb.toString());
    }

    public static void logValue(String tag, String name, Object value) {
        log(Log.DEBUG, tag, name + " = " + value);
    }
}

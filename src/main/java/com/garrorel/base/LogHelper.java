/*
 * Thin wrapper over android.util.Log that joins any number of message parts into one string per
 * call.
 */
package com.garrorel.base;

import android.util.Log;

/** The app's log helper: a tag and message parts joined by spaces. */
public final class LogHelper {
    private LogHelper() {
    }

    private static String join(Object... parts) {
        StringBuilder sb = new StringBuilder();
        for (Object part : parts) {
            if (sb.length() > 0) sb.append(' ');
            // Parts are appended through String.valueOf, so a null part shows as "null"; no parts
            // give an empty message.
            sb.append(part);
        }
        return sb.toString();
    }

    public static void d(String tag, Object... parts) {
        Log.d(tag, join(parts));
    }

    public static void i(String tag, Object... parts) {
        Log.i(tag, join(parts));
    }

    public static void w(String tag, Object... parts) {
        Log.w(tag, join(parts));
    }
}

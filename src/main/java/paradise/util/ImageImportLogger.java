/*
 * Writes messages to the Android log at info priority (4) under one fixed tag, through the shared
 * instance.
 */
package paradise.util;

import android.util.Log;

import kotlin.jvm.internal.Intrinsics;

public final class ImageImportLogger {
    public static final ImageImportLogger instance = new ImageImportLogger();

    public final void log(Object... objArr) {
        Intrinsics.checkNotNullParameter(objArr, "messages");
        String str;
        // One non-null argument prints through its toString; otherwise each value is joined with a
        // trailing space, so a lone null gives "null ".
        Object obj = objArr.length == 1 ? objArr[0] : null;
        if (obj != null) {
            str = obj.toString();
        } else {
            StringBuilder stringBuilder = new StringBuilder();
            for (Object obj2 : objArr) {
                stringBuilder.append(obj2).append(" ");
            }
            str = stringBuilder.toString();
            Intrinsics.checkNotNull(str);
        }
        Log.println(4, "ImageImportViewModel", str);
    }
}

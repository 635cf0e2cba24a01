/*
 * Both methods build and immediately show a Yes/No AlertDialog. Yes runs the given callback, and
 * No only closes the dialog. The title is a resource id in both; the message is a resource id in
 * the first method and literal text in the second.
 */
package paradise.ui;

import android.app.AlertDialog;
import android.content.Context;

import com.garrorel.crossstitch.R;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class DialogHelper {
    public static void showConfirmDialog(Context context, int title, int message, final Function0 callback) {
        Intrinsics.checkNotNullParameter(context, "context");
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(title);
        builder.setMessage(message);
        builder.setPositiveButton(R.string.yes, (dialog, which) -> callback.invoke());
        // With a null listener, pressing No still dismisses the dialog through AlertDialog's
        // default button handling.
        builder.setNegativeButton(R.string.no, null);
        builder.show();
    }

    public static void showConfirmDialogText(Context context, int title, String message, final Function0 callback) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(message, "message");
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(title);
        builder.setMessage(message);
        builder.setPositiveButton(R.string.yes, (dialog, which) -> callback.invoke());
        builder.setNegativeButton(R.string.no, null);
        builder.show();
    }
}

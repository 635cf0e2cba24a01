/*
 * Stateless static helpers for the browser's UI. The dialog and popup helpers build and show at
 * once, so click handling must be passed in with the call.
 */
package utils;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.graphics.Color;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.widget.PopupMenu;

import com.garrorel.crossstitch.R;

import java.io.File;

/** Small UI helpers of the browser: sizes, titles, popup menus and confirmations. */
public final class DialogUtils {
    private DialogUtils() {
    }

    public static float dpToPx(float dp) {
        // Uses the system display density, not an Activity's: at density 2, 8 dp gives 16 px.
        return dp * Resources.getSystem().getDisplayMetrics().density;
    }

    /** Whether text on this colour should be light. */
    public static boolean isDark(int color) {
        // Brightness weights the three channels: white gives darkness 0 and black gives 1. Grey
        // 128 gives about 0.498 and counts as dark; grey 141 gives about 0.447 and does not.
        double darkness = 1 - (0.299 * Color.red(color) + 0.587 * Color.green(color) + 0.114 * Color.blue(color)) / 255;
        return darkness >= 0.45;
    }

    /** The file name without folder and extension. */
    public static String getFileTitle(String path) {
        String name = new File(path).getName();
        int dot = name.lastIndexOf('.');
        // dot > 0 keeps a name that only starts with a dot whole, so ".hvn" stays ".hvn".
        // "a.b.xsd" gives "a.b".
        return dot > 0 ? name.substring(0, dot) : name;
    }

    /** Shows a popup menu at the anchor, with the title in its menu_title item; returns its menu. */
    public static Menu showPopupMenu(View anchor, String title, int menuRes, PopupMenu.OnMenuItemClickListener listener) {
        PopupMenu popup = new PopupMenu(anchor.getContext(), anchor);
        popup.inflate(menuRes);
        MenuItem titleItem = popup.getMenu().findItem(R.id.menu_title);
        // A menu without a menu_title item is shown unchanged.
        if (titleItem != null) {
            titleItem.setTitle(title);
        }
        popup.setOnMenuItemClickListener(listener);
        popup.show();
        // Returned after show(), so the popup is already visible when the caller gets the menu.
        return popup.getMenu();
    }

    /** Asks for confirmation; OK runs the listener. */
    public static void showConfirmDialog(int titleRes, Context context, DialogInterface.OnClickListener onOk, String message) {
        // Cancel has no listener and only dismisses the dialog; the same holds in showMessage.
        new AlertDialog.Builder(context)
                .setTitle(titleRes)
                .setMessage(message)
                .setPositiveButton(android.R.string.ok, onOk)
                .setNegativeButton(android.R.string.cancel, null)
                .show();
    }

    /** A message with OK (runs the listener) and Cancel. */
    public static void showMessage(Context context, int titleRes, int messageRes, DialogInterface.OnClickListener onOk) {
        new AlertDialog.Builder(context)
                .setTitle(titleRes)
                .setMessage(messageRes)
                .setPositiveButton(android.R.string.ok, onOk)
                .setNegativeButton(android.R.string.cancel, null)
                .show();
    }
}

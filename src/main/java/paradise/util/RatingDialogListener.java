/*
 * Builds a three-button rating prompt and reacts to the chosen button by updating flags in the
 * app's private preferences file, named after the package. createDialog must run after title and
 * message are set and before any click, since onClick dismisses the stored dialog and fails if it
 * is still null. The positive button opens the app's store page and, like the neutral button, sets
 * disabled1; the negative button resets the numOfAccess1 counter to zero.
 */
package paradise.util;

import android.content.DialogInterface;
import android.content.SharedPreferences;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.garrorel.crossstitch.R;

import kotlin.jvm.internal.Intrinsics;

public final class RatingDialogListener implements DialogInterface.OnClickListener {

    public final AppCompatActivity activity;
    public final SharedPreferences preferences;
    public String title = "";
    public String message;
    public AlertDialog dialog;

    public RatingDialogListener(AppCompatActivity patternBrowserActivity) {
        this.activity = patternBrowserActivity;
        // Mode 0 is MODE_PRIVATE; onClick reopens this same file for the positive and neutral
        // buttons, so all edits land in one place.
        SharedPreferences sharedPreferences = patternBrowserActivity.getSharedPreferences(patternBrowserActivity.getPackageName(), 0);
        Intrinsics.checkNotNullExpressionValue(sharedPreferences, "getSharedPreferences(...)");
        this.preferences = sharedPreferences;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        Intrinsics.checkNotNullParameter(dialogInterface, "dialogInterface");
        AppCompatActivity patternBrowserActivity = this.activity;
        // -1, -3 and -2 are the DialogInterface positive, neutral and negative button codes, which
        // createDialog wires to ok, never and not now.
        if (i == -1) {
            AppUtils.openUrl(patternBrowserActivity, "https://play.google.com/store/apps/details?id=com.example.crossstitch");
            SharedPreferences.Editor edit = patternBrowserActivity.getSharedPreferences(patternBrowserActivity.getPackageName(), 0).edit();
            edit.putBoolean("disabled1", true);
            edit.apply();
        }
        if (i == -3) {
            SharedPreferences.Editor edit2 = patternBrowserActivity.getSharedPreferences(patternBrowserActivity.getPackageName(), 0).edit();
            edit2.putBoolean("disabled1", true);
            edit2.apply();
        }
        if (i == -2) {
            SharedPreferences.Editor edit3 = this.preferences.edit();
            edit3.putInt("numOfAccess1", 0);
            edit3.apply();
        }
        AlertDialog currentDialog = this.dialog;
        Intrinsics.checkNotNull(currentDialog);
        currentDialog.dismiss();
    }

    public final void createDialog() {
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this.activity);
        dialogBuilder.setTitle(this.title);
        dialogBuilder.setMessage(this.message);
        dialogBuilder.setNegativeButton(R.string.not_now, this);
        dialogBuilder.setPositiveButton(R.string.ok, this);
        dialogBuilder.setNeutralButton(R.string.never, this);
        this.dialog = dialogBuilder.create();
    }
}

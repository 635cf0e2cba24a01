package paradise.util;

import android.content.DialogInterface;
import android.content.SharedPreferences;

import com.garrorel.crossstitch.R;
import com.garrorel.crossstitch.ui.pattern_browser.PatternBrowserActivity;

import paradise.billing.DialogBuilder;
import paradise.dialogs.AppDialog;
import paradise.dialogs.DialogParams;
import paradise.kotlin.Intrinsics;

public final class RatingDialogListener implements DialogInterface.OnClickListener {

    public final PatternBrowserActivity activity;
    public final SharedPreferences preferences;
    public String title = "";
    public String message;
    public AppDialog dialog;

    public RatingDialogListener(PatternBrowserActivity patternBrowserActivity) {
        this.activity = patternBrowserActivity;
        SharedPreferences sharedPreferences = patternBrowserActivity.getSharedPreferences(patternBrowserActivity.getPackageName(), 0);
        Intrinsics.checkNotNullExpressionValue(sharedPreferences, "getSharedPreferences(...)");
        this.preferences = sharedPreferences;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        Intrinsics.checkNotNullParameter(dialogInterface, "dialogInterface");
        PatternBrowserActivity patternBrowserActivity = this.activity;
        // -1 is positive, -2 negative and -3 neutral, matching the builder's button ids.
        if (i == -1) {
            // Touches AppUtils' static state before opening the store page.
            byte[] data = AppUtils.data;
            // Opening the store ("OK") and "never" both set disabled1, so the prompt stops for
            // good.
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
            // "Not now" resets the access counter rather than disabling, so the prompt can return
            // later.
            edit3.putInt("numOfAccess1", 0);
            edit3.apply();
        }
        AppDialog currentDialog = this.dialog;
        // createDialog must run before any click, or this check throws.
        Intrinsics.checkNotNull(currentDialog);
        currentDialog.dismiss();
    }

    /**
     * The title and message must be set before this call; their values are copied into the params
     * at build time.
     */
    public final void createDialog() {
        DialogBuilder dialogBuilder = new DialogBuilder(this.activity);
        String str = this.title;
        DialogParams params = (DialogParams) dialogBuilder.params;
        params.title = str;
        params.message = this.message;
        dialogBuilder.setNegativeButton(R.string.not_now, this);
        dialogBuilder.setPositiveButton(R.string.ok, this);
        dialogBuilder.setNeutralButton(R.string.never, this);
        this.dialog = dialogBuilder.build();
    }
}

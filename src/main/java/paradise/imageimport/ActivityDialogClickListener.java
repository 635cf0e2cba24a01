/*
 * Forwards a click on either dialog button to the owning ImageImportActivity; the mode chosen at
 * construction selects a branch, but both branches make the same onDialogClick call.
 */
package paradise.imageimport;

import android.content.DialogInterface;

import com.garrorel.crossstitch.ui.image_converter.ImageImportActivity;

import kotlin.reflect.KProperty;

public final class ActivityDialogClickListener implements DialogInterface.OnClickListener {
    public final ImageImportActivity activity;
    public final int mode;

    public ActivityDialogClickListener(ImageImportActivity imageImportActivity, int mode) {
        this.mode = mode;
        this.activity = imageImportActivity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int i) {
        int mode = this.mode;
        ImageImportActivity activity = this.activity;
        // The pressed button index i is not consulted, so any button in either mode ends in a
        // single onDialogClick call.
        switch (mode) {
            case 0:
                KProperty[] kPropertyArr = ImageImportActivity.delegatedProperties;
                activity.onDialogClick();
                return;
            default:
                KProperty[] kPropertyArr2 = ImageImportActivity.delegatedProperties;
                activity.onDialogClick();
                return;
        }
    }
}

/*
 * Runs when the AlertDialog appears, the first point at which its buttons exist. It stores the
 * positive and neutral buttons on the fragment. It replaces their click listeners with
 * ButtonClickListener only when the matching action is set: positiveAction goes to the positive
 * button and negativeAction to the neutral one.
 */
package paradise.dialog;

import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

public final class DialogShowListener implements DialogInterface.OnShowListener {
    public final BaseDialogFragment dialog;
    public final AlertDialog builder;

    public DialogShowListener(BaseDialogFragment dialog, AlertDialog builder) {
        this.dialog = dialog;
        this.builder = builder;
    }

    @Override
    public void onShow(DialogInterface dialogInterface) {
        dialog.positiveButton = builder.getButton(DialogInterface.BUTTON_POSITIVE);
        builder.getButton(DialogInterface.BUTTON_NEGATIVE);
        dialog.neutralButton = builder.getButton(DialogInterface.BUTTON_NEUTRAL);

        // A replaced listener drops AlertDialog's own click handling, including its dismiss after
        // the click, so the action decides whether the dialog closes.
        if (dialog.positiveAction != null && dialog.positiveButton != null) {
            dialog.positiveButton.setOnClickListener(new ButtonClickListener(dialog, builder, 0));
        }
        if (dialog.negativeAction != null && dialog.neutralButton != null) {
            dialog.neutralButton.setOnClickListener(new ButtonClickListener(dialog, builder, 1));
        }
    }
}

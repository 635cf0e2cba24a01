/*
 * Click handler that DialogShowListener attaches to the dialog's buttons: index 0 runs the
 * fragment's positiveAction and any other index runs negativeAction, each with the AlertDialog as
 * argument. The action is read at click time, so a later reassignment takes effect.
 */
package paradise.dialog;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

public final class ButtonClickListener implements View.OnClickListener {
    public final int index;
    public final BaseDialogFragment dialog;
    public final AlertDialog builder;

    public ButtonClickListener(BaseDialogFragment dialog, AlertDialog builder, int i) {
        this.index = i;
        this.dialog = dialog;
        this.builder = builder;
    }

    @Override
    public void onClick(View iView) {
        switch (index) {
            case 0 -> {
                if (dialog.positiveAction != null) {
                    dialog.positiveAction.invoke(builder);
                }
            }
            default -> {
                if (dialog.negativeAction != null) {
                    dialog.negativeAction.invoke(builder);
                }
            }
        }
    }
}

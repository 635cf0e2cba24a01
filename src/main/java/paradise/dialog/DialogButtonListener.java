/*
 * Click handler for the title buttons set up in BaseDialogFragment: index 0 dismisses the dialog,
 * 1 runs helpAction and any other index runs menuAction, passing the clicked view. A null action
 * makes the click do nothing.
 */
package paradise.dialog;

import android.view.View;

public final class DialogButtonListener implements View.OnClickListener {
    public final int index;
    public final BaseDialogFragment dialog;

    public DialogButtonListener(BaseDialogFragment dialog, int i) {
        this.index = i;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        switch (index) {
            case 0 -> dialog.dismiss();
            case 1 -> {
                if (dialog.helpAction != null) {
                    dialog.helpAction.invoke(view);
                }
            }
            default -> {
                if (dialog.menuAction != null) {
                    dialog.menuAction.invoke(view);
                }
            }
        }
    }
}

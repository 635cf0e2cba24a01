/*
 * Sends a picked color to HighlightSettingsViewModel.updateStrandColor, choosing the strand index
 * by fieldId.
 */
package paradise.highlightsettings;

import com.garrorel.crossstitch.ui.dialogs.stitch_highlight_settings.HighlightSettingsDialog;

import paradise.pickers.IntListener;

public final class SwatchColorListener implements IntListener {
    public final int fieldId;
    public final HighlightSettingsDialog dialog;

    public SwatchColorListener(HighlightSettingsDialog highlightSettingsDialog, int fieldId) {
        this.fieldId = fieldId;
        this.dialog = highlightSettingsDialog;
    }

    @Override
    public final void onValueChanged(int color) {
        // Listener ids and strand indices differ: 0 gives 4, 1 gives 1, 2 gives 3, 3 gives 6, 4
        // gives 2, and 5 or any unlisted id gives 5. ColorButtonClickListener picks ids to match,
        // so strandPanel6 gets id 3 and updates index 6.
        switch (this.fieldId) {
            case 0:
                this.dialog.getViewModel().updateStrandColor(4, color);
                return;
            case 1:
                this.dialog.getViewModel().updateStrandColor(1, color);
                return;
            case 2:
                this.dialog.getViewModel().updateStrandColor(3, color);
                return;
            case 3:
                this.dialog.getViewModel().updateStrandColor(6, color);
                return;
            case 4:
                this.dialog.getViewModel().updateStrandColor(2, color);
                return;
            default:
                this.dialog.getViewModel().updateStrandColor(5, color);
                return;
        }
    }
}

/*
 * Routes a picked int color to one of five HighlightSettingsViewModel setters chosen by fieldId,
 * each of which also replaces the UI state and posts a save.
 */
package paradise.highlightsettings;

import paradise.pickers.IntListener;

public final class ColorSetterListener implements IntListener {
    public final int fieldId;
    public final HighlightSettingsViewModel viewModel;

    public ColorSetterListener(HighlightSettingsViewModel highlightSettingsViewModel, int fieldId) {
        this.fieldId = fieldId;
        this.viewModel = highlightSettingsViewModel;
    }

    @Override
    public final void onValueChanged(int color) {
        // Ids: 0 is the dark background, 1 the selected stitch, 2 the parking mark and 3 the
        // complete stitch.
        switch (this.fieldId) {
            case 0:
                this.viewModel.setBackgroundDarkColor(color);
                return;
            case 1:
                this.viewModel.setSelectedStitchColor(color);
                return;
            case 2:
                this.viewModel.setParkingMarkColor(color);
                return;
            case 3:
                this.viewModel.setCompleteStitchColor(color);
                return;
            // Id 4 and any other unlisted id set the light background color.
            default:
                this.viewModel.setBackgroundLightColor(color);
                return;
        }
    }
}

/*
 * Restores one highlight setting to a built-in default when its preset button is clicked, chosen
 * by buttonId. For most ids it calls the matching view model setter, so the snapshot is replaced
 * and a save is posted.
 */
package paradise.highlightsettings;

import android.view.View;

import com.garrorel.crossstitch.MyApp;
import com.garrorel.crossstitch.R;
import com.garrorel.crossstitch.ui.dialogs.stitch_highlight_settings.HighlightSettingsDialog;

import paradise.config2.Colors;
import paradise.config2.SelectedStrandsColorConfig;
import kotlinx.coroutines.flow.MutableStateFlow;

public final class PresetClickListener implements View.OnClickListener {
    /**
     * Preset id from HighlightSettingsCollector; 0 is the reset button.
     */
    public final int buttonId;
    public final HighlightSettingsDialog dialog;

    public PresetClickListener(HighlightSettingsDialog highlightSettingsDialog, int buttonId) {
        this.buttonId = buttonId;
        this.dialog = highlightSettingsDialog;
    }

    @Override
    public final void onClick(View view) {
        switch (this.buttonId) {
            // Reset replaces Colors.strandsConfig with a config built by the no-argument
            // constructor and puts its colors in the snapshot with mask 255; the other eight
            // settings are left alone.
            case 0:
                HighlightSettingsViewModel viewModel = this.dialog.getViewModel();
                int defaultValue = Colors.defaultValue;
                Colors.strandsConfig = new SelectedStrandsColorConfig();
                MutableStateFlow state = viewModel.state;
                Object value;
                // Same compareAndSet retry as the view model setters, written out inline here.
                while (!state.compareAndSet(value = state.getValue(), HighlightSettingsUiState.copy((HighlightSettingsUiState) value, 0, 0, 0, 0, 0, 0, 0, 0.0f, Colors.strandsConfig.colors, 255))) {
                }
                HighlightSettingsViewModel.postUpdate();
                return;
            case 1:
                HighlightSettingsViewModel viewModel2 = this.dialog.getViewModel();
                MyApp app = MyApp.instance;
                // Cases 1, 2, 4, 5 and 7 read their defaults from color resources through the
                // application context.
                viewModel2.setBackgroundDarkColor(MyApp.getContext().getColor(R.color.defaultDarkBg));
                return;
            case 2:
                HighlightSettingsViewModel viewModel3 = this.dialog.getViewModel();
                MyApp app2 = MyApp.instance;
                viewModel3.setBackgroundLightColor(MyApp.getContext().getColor(R.color.defaultLightBg));
                return;
            case 3:
                this.dialog.getViewModel().setBackstitchSymbolsTransparency(0);
                return;
            case 4:
                HighlightSettingsViewModel viewModel4 = this.dialog.getViewModel();
                MyApp app3 = MyApp.instance;
                viewModel4.setSelectedStitchColor(MyApp.getContext().getColor(R.color.defaultSelectedColor));
                return;
            case 5:
                HighlightSettingsViewModel viewModel5 = this.dialog.getViewModel();
                MyApp app4 = MyApp.instance;
                viewModel5.setCompleteStitchColor(MyApp.getContext().getColor(R.color.defaultCompletedColor));
                return;
            case 6:
                // The finish transparency preset is 60 and the symbols transparency preset is 0;
                // both are fixed ints rather than resources.
                this.dialog.getViewModel().setBackstitchFinishTransparency(60);
                return;
            case 7:
                HighlightSettingsViewModel viewModel6 = this.dialog.getViewModel();
                MyApp app5 = MyApp.instance;
                viewModel6.setParkingMarkColor(MyApp.getContext().getColor(R.color.editParking));
                return;
            // Case 8, and any unlisted id, sets the outline width to 2.0.
            default:
                this.dialog.getViewModel().setSymbolsOutlineWidth(2.0f);
                return;
        }
    }
}

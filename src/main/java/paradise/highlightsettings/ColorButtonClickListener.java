/*
 * Opens a color picker for one of the highlight settings swatches. Each instance is bound to one
 * buttonId, and onClick picks the matching ColorPanelView from the binding and a listener for the
 * chosen color. ColorSetterListener serves the five single-color settings, which go to the view
 * model setters. SwatchColorListener serves the six strand swatches, which go to
 * updateStrandColor. The dialog supplies its child FragmentManager and, for single colors, its
 * view model.
 */
package paradise.highlightsettings;

import android.view.View;

import com.jaredrummler.android.colorpicker.ColorPanelView;
import com.garrorel.crossstitch.ui.dialogs.stitch_highlight_settings.HighlightSettingsDialog;

import paradise.binding.HighlightSettingsBinding;
import kotlin.jvm.internal.Intrinsics;
import androidx.fragment.app.FragmentManager;
import paradise.utils.ColorPickers;

public final class ColorButtonClickListener implements View.OnClickListener {
    /**
     * Which swatch this listener serves. HighlightSettingsCollector assigns 0 to 10, and any value
     * outside 0 to 9 falls through to the strandPanel3 case.
     */
    public final int buttonId;
    public final HighlightSettingsBinding binding;
    /**
     * Host dialog, read at click time, so the fragment manager and view model are looked up again
     * on each click rather than held.
     */
    public final HighlightSettingsDialog dialog;

    public ColorButtonClickListener(HighlightSettingsBinding highlightSettingsBinding, HighlightSettingsDialog highlightSettingsDialog, int buttonId) {
        this.buttonId = buttonId;
        this.binding = highlightSettingsBinding;
        this.dialog = highlightSettingsDialog;
    }

    @Override
    public final void onClick(View view) {
        switch (this.buttonId) {
            // Dark background: ColorSetterListener id 0 routes the color to
            // setBackgroundDarkColor.
            case 0:
                ColorPanelView colorPanelView = this.binding.backgroundDarkPanel;
                HighlightSettingsDialog highlightSettingsDialog = this.dialog;
                FragmentManager childFragmentManager = highlightSettingsDialog.getChildFragmentManager();
                // Fails fast with this text if the dialog returned no child fragment manager,
                // before any picker is shown.
                Intrinsics.checkNotNullExpressionValue(childFragmentManager, "getChildFragmentManager(...)");
                HighlightSettingsViewModel viewModel = highlightSettingsDialog.getViewModel();
                ColorPickers.showColorPicker(colorPanelView, false, childFragmentManager, new ColorSetterListener(viewModel, 0));
                return;
            // Strand panel 4: SwatchColorListener id 0 maps to updateStrandColor(4), so the panel
            // number and the strand index agree even though the listener id does not.
            case 1:
                ColorPanelView colorPanelView2 = this.binding.strandPanel4;
                HighlightSettingsDialog highlightSettingsDialog2 = this.dialog;
                FragmentManager childFragmentManager2 = highlightSettingsDialog2.getChildFragmentManager();
                Intrinsics.checkNotNullExpressionValue(childFragmentManager2, "getChildFragmentManager(...)");
                ColorPickers.showColorPicker(colorPanelView2, false, childFragmentManager2, new SwatchColorListener(highlightSettingsDialog2, 0));
                return;
            // Light background: ColorSetterListener id 4 reaches its default branch,
            // setBackgroundLightColor.
            case 2:
                ColorPanelView colorPanelView3 = this.binding.backgroundLightPanel;
                HighlightSettingsDialog highlightSettingsDialog3 = this.dialog;
                FragmentManager childFragmentManager3 = highlightSettingsDialog3.getChildFragmentManager();
                Intrinsics.checkNotNullExpressionValue(childFragmentManager3, "getChildFragmentManager(...)");
                HighlightSettingsViewModel viewModel2 = highlightSettingsDialog3.getViewModel();
                ColorPickers.showColorPicker(colorPanelView3, false, childFragmentManager3, new ColorSetterListener(viewModel2, 4));
                return;
            // Strand panel 5: SwatchColorListener id 5 falls to its default branch,
            // updateStrandColor(5).
            case 3:
                ColorPanelView colorPanelView4 = this.binding.strandPanel5;
                HighlightSettingsDialog highlightSettingsDialog4 = this.dialog;
                FragmentManager childFragmentManager4 = highlightSettingsDialog4.getChildFragmentManager();
                Intrinsics.checkNotNullExpressionValue(childFragmentManager4, "getChildFragmentManager(...)");
                ColorPickers.showColorPicker(colorPanelView4, false, childFragmentManager4, new SwatchColorListener(highlightSettingsDialog4, 5));
                return;
            // Strand panel 6: SwatchColorListener id 3 maps to updateStrandColor(6).
            case 4:
                ColorPanelView colorPanelView5 = this.binding.strandPanel6;
                HighlightSettingsDialog highlightSettingsDialog5 = this.dialog;
                FragmentManager childFragmentManager5 = highlightSettingsDialog5.getChildFragmentManager();
                Intrinsics.checkNotNullExpressionValue(childFragmentManager5, "getChildFragmentManager(...)");
                ColorPickers.showColorPicker(colorPanelView5, false, childFragmentManager5, new SwatchColorListener(highlightSettingsDialog5, 3));
                return;
            // Selected stitch: ColorSetterListener id 1 calls setSelectedStitchColor.
            case 5:
                ColorPanelView colorPanelView6 = this.binding.selectedStitchPanel;
                HighlightSettingsDialog highlightSettingsDialog6 = this.dialog;
                FragmentManager childFragmentManager6 = highlightSettingsDialog6.getChildFragmentManager();
                Intrinsics.checkNotNullExpressionValue(childFragmentManager6, "getChildFragmentManager(...)");
                HighlightSettingsViewModel viewModel3 = highlightSettingsDialog6.getViewModel();
                ColorPickers.showColorPicker(colorPanelView6, false, childFragmentManager6, new ColorSetterListener(viewModel3, 1));
                return;
            // Complete stitch: ColorSetterListener id 3 calls setCompleteStitchColor, which writes
            // the pattern's own settings. This case and the parking mark are the only ones that
            // pass true as the second picker argument.
            case 6:
                ColorPanelView colorPanelView7 = this.binding.completeStitchPanel;
                HighlightSettingsDialog highlightSettingsDialog7 = this.dialog;
                FragmentManager childFragmentManager7 = highlightSettingsDialog7.getChildFragmentManager();
                Intrinsics.checkNotNullExpressionValue(childFragmentManager7, "getChildFragmentManager(...)");
                HighlightSettingsViewModel viewModel4 = highlightSettingsDialog7.getViewModel();
                ColorPickers.showColorPicker(colorPanelView7, true, childFragmentManager7, new ColorSetterListener(viewModel4, 3));
                return;
            // Parking mark: ColorSetterListener id 2 calls setParkingMarkColor, again with the
            // flag set to true.
            case 7:
                ColorPanelView colorPanelView8 = this.binding.parkingMarkPanel;
                HighlightSettingsDialog highlightSettingsDialog8 = this.dialog;
                FragmentManager childFragmentManager8 = highlightSettingsDialog8.getChildFragmentManager();
                Intrinsics.checkNotNullExpressionValue(childFragmentManager8, "getChildFragmentManager(...)");
                HighlightSettingsViewModel viewModel5 = highlightSettingsDialog8.getViewModel();
                ColorPickers.showColorPicker(colorPanelView8, true, childFragmentManager8, new ColorSetterListener(viewModel5, 2));
                return;
            // Strand panel 1: SwatchColorListener id 1 maps to updateStrandColor(1).
            case 8:
                ColorPanelView colorPanelView9 = this.binding.strandPanel1;
                HighlightSettingsDialog highlightSettingsDialog9 = this.dialog;
                FragmentManager childFragmentManager9 = highlightSettingsDialog9.getChildFragmentManager();
                Intrinsics.checkNotNullExpressionValue(childFragmentManager9, "getChildFragmentManager(...)");
                ColorPickers.showColorPicker(colorPanelView9, false, childFragmentManager9, new SwatchColorListener(highlightSettingsDialog9, 1));
                return;
            // Strand panel 2: SwatchColorListener id 4 maps to updateStrandColor(2).
            case 9:
                ColorPanelView colorPanelView10 = this.binding.strandPanel2;
                HighlightSettingsDialog highlightSettingsDialog10 = this.dialog;
                FragmentManager childFragmentManager10 = highlightSettingsDialog10.getChildFragmentManager();
                Intrinsics.checkNotNullExpressionValue(childFragmentManager10, "getChildFragmentManager(...)");
                ColorPickers.showColorPicker(colorPanelView10, false, childFragmentManager10, new SwatchColorListener(highlightSettingsDialog10, 4));
                return;
            // Strand panel 3 is reached by buttonId 10 or any other unlisted id. Its
            // SwatchColorListener id 2 maps to updateStrandColor(3).
            default:
                ColorPanelView colorPanelView11 = this.binding.strandPanel3;
                HighlightSettingsDialog highlightSettingsDialog11 = this.dialog;
                FragmentManager childFragmentManager11 = highlightSettingsDialog11.getChildFragmentManager();
                Intrinsics.checkNotNullExpressionValue(childFragmentManager11, "getChildFragmentManager(...)");
                ColorPickers.showColorPicker(colorPanelView11, false, childFragmentManager11, new SwatchColorListener(highlightSettingsDialog11, 2));
                return;
        }
    }
}

/*
 * Looks up the views of the highlight settings dialog in its constructor: colour panels for the
 * backgrounds, stitches, parking mark and six strands, a preset view for each setting, a reset
 * button, two seek bars and an outline-width picker. Each field is found by the id of the same
 * name under the given view.
 */
package paradise.binding;

import android.view.View;
import android.widget.ScrollView;
import android.widget.SeekBar;

import com.garrorel.crossstitch.R;
import com.garrorel.crossstitch.ui.common.views.SwitcherButton;
import com.jaredrummler.android.colorpicker.ColorPanelView;

/** View binding of R.layout.dialog_highlight_settings. */
public final class HighlightSettingsBinding {
    public final ScrollView root;
    public final ColorPanelView backgroundDarkPanel, backgroundLightPanel, selectedStitchPanel, completeStitchPanel, parkingMarkPanel;
    public final ColorPanelView strandPanel1, strandPanel2, strandPanel3, strandPanel4, strandPanel5, strandPanel6;
    public final View presetBackgroundDark, presetBackgroundLight, presetSelectedStitch, presetCompleteStitch, presetParkingMark;
    public final View presetSymbolsTransparency, presetFinishTransparency, presetOutlineWidth, resetButton;
    public final SeekBar backstitchSymbolsSeekBar, backstitchFinishSeekBar;
    public final SwitcherButton outlineWidthPicker;

    public HighlightSettingsBinding(View view) {
        // The passed view must be the ScrollView root itself; any other view type throws
        // ClassCastException before any lookup runs.
        root = (ScrollView) view;
        // findViewById searches the given view and the tree under it, and returns null for an
        // absent id. No field is checked, so a missing id leaves a null field.
        backgroundDarkPanel = view.findViewById(R.id.backgroundDarkPanel);
        backgroundLightPanel = view.findViewById(R.id.backgroundLightPanel);
        selectedStitchPanel = view.findViewById(R.id.selectedStitchPanel);
        completeStitchPanel = view.findViewById(R.id.completeStitchPanel);
        parkingMarkPanel = view.findViewById(R.id.parkingMarkPanel);
        // The six strand panels are separate fields and not an array, so code that walks them must
        // name each one.
        strandPanel1 = view.findViewById(R.id.strandPanel1);
        strandPanel2 = view.findViewById(R.id.strandPanel2);
        strandPanel3 = view.findViewById(R.id.strandPanel3);
        strandPanel4 = view.findViewById(R.id.strandPanel4);
        strandPanel5 = view.findViewById(R.id.strandPanel5);
        strandPanel6 = view.findViewById(R.id.strandPanel6);
        presetBackgroundDark = view.findViewById(R.id.presetBackgroundDark);
        presetBackgroundLight = view.findViewById(R.id.presetBackgroundLight);
        presetSelectedStitch = view.findViewById(R.id.presetSelectedStitch);
        presetCompleteStitch = view.findViewById(R.id.presetCompleteStitch);
        presetParkingMark = view.findViewById(R.id.presetParkingMark);
        // The preset views are typed as plain Views, so any widget type in the layout is accepted
        // with no cast failure.
        presetSymbolsTransparency = view.findViewById(R.id.presetSymbolsTransparency);
        presetFinishTransparency = view.findViewById(R.id.presetFinishTransparency);
        presetOutlineWidth = view.findViewById(R.id.presetOutlineWidth);
        resetButton = view.findViewById(R.id.resetButton);
        backstitchSymbolsSeekBar = view.findViewById(R.id.backstitchSymbolsSeekBar);
        backstitchFinishSeekBar = view.findViewById(R.id.backstitchFinishSeekBar);
        outlineWidthPicker = view.findViewById(R.id.outlineWidthPicker);
    }
}

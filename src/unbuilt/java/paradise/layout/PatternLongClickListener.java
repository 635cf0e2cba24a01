/*
 * Handles long presses on the pattern screen's panel buttons. The controller picks the action code
 * when it wires each button. Each code does one of four things: flips a display setting, opens the
 * tools menu, clears the selection, or asks for confirmation through the dialog helper with a
 * SelectionAction that marks selected stitches or elements completed or not completed. All state
 * it reads or changes lives on the shared PatternScreenController, so the listener keeps only the
 * controller and the code.
 */
package paradise.layout;

import android.view.View;

import com.garrorel.crossstitch.R;
import com.garrorel.crossstitch.ui.common.views.PatternView;

import paradise.ui.DialogHelper;
import paradise.enums.StitchType;
import paradise.pattern.PatternDocument;
import paradise.config2.AppPreferences;
import paradise.screen.ScreenCallback;
import paradise.util.AppUtils;

public final class PatternLongClickListener implements View.OnLongClickListener {
    public final PatternScreenController screen;
    // Selects which panel button this listener serves.
    public final int action;

    public PatternLongClickListener(final PatternScreenController screen, final int action) {
        this.action = action;
        this.screen = screen;
    }

    /**
     * Returns true when the press is consumed. The only case that returns false is code 2 outside
     * read-only mode, which leaves the long press unconsumed.
     */
    @Override
    public final boolean onLongClick(final View view) {
        boolean result = false;
        final PatternDocument pattern = this.screen.pattern;

        switch (this.action) {
            // Code 0 is the material view. The palette-number toggle runs only when the preference
            // is on, yet the press is consumed either way. After the flip, the material view is
            // redrawn and the options panel refreshed so its control shows the new value, and the
            // toast names the state just reached.
            case 0:
                if (AppPreferences.getBoolean("pref_long_click_material_code_switch", false)) {
                    pattern.settings.showPaletteNumbers = !pattern.settings.showPaletteNumbers;
                    this.screen.getPanelViews().materialView.postInvalidateOnAnimation();
                    this.screen.settingsPanel.optionsPanel.refresh();

                    if (pattern.settings.showPaletteNumbers) {
                        AppUtils.showToast(this.screen.getContext2(), R.string.hint_toggle_palette_numbers, false);
                    } else {
                        AppUtils.showToast(this.screen.getContext2(), R.string.hint_toggle_palette_colors, false);
                    }
                }
                result = true;
                break;
            case 1:
                // Code 1 toggles the draw style: Scheme goes to BackStitch, and any other style,
                // BackStitch included, goes to Scheme.
                if (this.screen.pattern.settings.drawStyle == StitchType.Scheme) {
                    final ViewPanel viewPanel = this.screen.viewPanel;
                    viewPanel.schemeView.setDrawStyle(StitchType.BackStitch);
                    viewPanel.refreshDrawStyle();
                    AppUtils.showToast(viewPanel.getContext2(), R.string.hint_draw_for_back_stitches, false);
                } else {
                    final ViewPanel viewPanel2 = this.screen.viewPanel;
                    viewPanel2.schemeView.setDrawStyle(StitchType.Scheme);
                    viewPanel2.refreshDrawStyle();
                    AppUtils.showToast(viewPanel2.getContext2(), R.string.hint_draw_as_scheme, false);
                }
                result = true;
                break;
            case 2:
                // Code 2 clears the selection only in read-only mode.
                if (this.screen.getIsReadOnly()) {
                    this.screen.clearSelection();
                    result = true;
                }
                break;
            case 3:
                this.screen.settingsPanel.toolsMenu.show(view);
                result = true;
                break;
            // Codes 4, 6 and 7 defer their change to a confirmation dialog. The SelectionAction
            // code decides what runs once confirmed: 1 un-completes stitches, 4 un-completes
            // elements and 0 completes elements.
            case 4:
                DialogHelper.showConfirmDialog(this.screen.getActivity(), R.string.confirmation, R.string.set_selected_to_not_completed, new SelectionAction(this.screen, 1));
                result = true;
                break;
            case 5:
                final PatternView patternView = this.screen.patternView;

                // With the preference on and an active selection, stitches are completed at once
                // with no dialog and the work mode is left as it is. With the preference on and no
                // active selection, the dialog asks first (SelectionAction 2, which also keeps the
                // mode). With the preference off, SelectionAction 3 completes the stitches and
                // switches to view mode after confirmation.
                if (AppPreferences.getBoolean("pref_switch_to_next_material", false)) {
                    if (!this.screen.selection.active) {
                        DialogHelper.showConfirmDialog(this.screen.getActivity(), R.string.complete_without_selection_confirmation, R.string.set_selected_to_completed, new SelectionAction(this.screen, 2));
                    } else {
                        patternView.setAllSelectedStitchCompleted(true);
                        patternView.refreshSelection();
                    }
                } else {
                    DialogHelper.showConfirmDialog(this.screen.getActivity(), R.string.confirmation, R.string.set_selected_to_completed, new SelectionAction(this.screen, 3));
                }
                result = true;
                break;
            case 6:
                DialogHelper.showConfirmDialog(this.screen.getActivity(), R.string.confirmation, R.string.set_selected_to_not_completed, new SelectionAction(this.screen, 4));
                result = true;
                break;
            case 7:
                DialogHelper.showConfirmDialog(this.screen.getActivity(), R.string.confirmation, R.string.set_selected_to_completed, new SelectionAction(this.screen, 0));
                result = true;
                break;
            case 8:
                // Code 8 clears the selection on the pattern view and reruns updateModeUi so the
                // selection button state and the stitch counter follow.
                this.screen.patternView.clearSelection();
                this.screen.updateModeUi();
                result = true;
                break;
            default:
                // Any other code, including 9 used by the deselect-material button, runs the
                // pending callback if one is set, and consumes the press even when none is.
                final ScreenCallback pendingAction = this.screen.pendingAction;
                if (pendingAction != null) {
                    pendingAction.invoke();
                }
                result = true;
                break;
        }

        return result;
    }
}

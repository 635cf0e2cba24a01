/*
 * Applies the change a confirmation dialog asked about to the controller's pattern view. Codes 0
 * and 4 (default) mark selected elements completed or not completed, and codes 1 and 3 do the same
 * for selected stitches. Each of these first switches to VIEW, then refreshes mode UI and the
 * counter. Code 2 completes stitches without touching the mode and only refreshes the selection.
 */
package paradise.layout;

import paradise.of.w;
import paradise.controls.ToolMode;

// Confirmation callback; the action picks which completion update is applied.
public final class SelectionAction implements paradise.cg.a {
    public final PatternScreenController screen;
    public final int action;

    public SelectionAction(final PatternScreenController screen, final int action) {
        this.action = action;
        this.screen = screen;
    }

    @Override
    public final Object invoke() {
        switch (this.action) {
            case 0:
                final PatternScreenController patternScreenController3 = this.screen;
                patternScreenController3.patternView.setWorkMode(ToolMode.VIEW);
                patternScreenController3.patternView.setAllSelectedElementsCompleted(true);
                patternScreenController3.updateModeUi();
                break;
            case 1:
                final PatternScreenController patternScreenController2 = this.screen;
                patternScreenController2.patternView.setWorkMode(ToolMode.VIEW);
                patternScreenController2.patternView.setAllSelectedStitchCompleted(false);
                patternScreenController2.updateModeUi();
                break;
            // Code 2 matches the no-dialog path PatternLongClickListener takes for an active
            // selection, so the current tool stays chosen.
            case 2:
                final PatternScreenController patternScreenController4 = this.screen;
                patternScreenController4.patternView.setAllSelectedStitchCompleted(true);
                patternScreenController4.patternView.refreshSelection();
                break;
            case 3:
                final PatternScreenController patternScreenController5 = this.screen;
                patternScreenController5.patternView.setWorkMode(ToolMode.VIEW);
                patternScreenController5.patternView.setAllSelectedStitchCompleted(true);
                patternScreenController5.updateModeUi();
                break;
            // Any code other than 0 to 3, such as 4, marks selected elements not completed.
            default:
                final PatternScreenController patternScreenController = this.screen;
                patternScreenController.patternView.setWorkMode(ToolMode.VIEW);
                patternScreenController.patternView.setAllSelectedElementsCompleted(false);
                patternScreenController.updateModeUi();
                break;
        }
        return w.a;
    }
}

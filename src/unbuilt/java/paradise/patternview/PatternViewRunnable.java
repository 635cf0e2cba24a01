package paradise.patternview;

import com.garrorel.crossstitch.ui.pattern_viewer.PatternViewFragment;

import paradise.dg.Intrinsics;
import paradise.layout.PatternScreenController;
import paradise.layout.PatternTabs;

/**
 * A Runnable that updates the pattern screen in one of two ways, chosen by action. Action 0
 * reloads the goals panel, but only while the settings panel is visible. Any other action pushes
 * the pattern's current materials into the toolbar's material view and then updates the stitch
 * counter. Either way it throws an uninitialized-property exception if the needed view has not
 * been assigned yet.
 */
public final class PatternViewRunnable implements Runnable {
    public final int action;
    public final PatternViewFragment fragment;

    public PatternViewRunnable(PatternViewFragment fragment, int action) {
        this.action = action;
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        if(this.action == 0) {
            PatternViewFragment fragment = this.fragment;
            PatternTabs settingsPanelBounds = fragment.settingsPanel;
            if(settingsPanelBounds != null) {
                // A hidden settings panel is left alone; only a visible one (visibility 0 is
                // View.VISIBLE) has its goals reloaded.
                if(settingsPanelBounds.view.getVisibility() == 0) {
                    settingsPanelBounds = fragment.settingsPanel;
                    if(settingsPanelBounds != null) {
                        settingsPanelBounds.goalsPanel.reload();
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("settingsPanel");
                        throw null;
                    }
                }
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("settingsPanel");
                throw null;
            }
        }
        else {
            PatternViewFragment fragment2 = this.fragment;
            PatternScreenController toolbar = fragment2.toolbar;
            if(toolbar != null) {
                // Materials are taken from the view model's pattern progress at run time, so the
                // view shows the counts as they are when this runs, and the stitch counter is
                // refreshed after them.
                toolbar.getPanelViews().materialView.setMaterials(fragment2.getViewModel().pattern.progress.materialCounter.getMaterials());
                toolbar = fragment2.toolbar;
                if(toolbar != null) {
                    toolbar.updateStitchCounter();
                    return;
                }
            }

            Intrinsics.throwUninitializedPropertyAccessException("toolbar");
            throw null;
        }
    }
}

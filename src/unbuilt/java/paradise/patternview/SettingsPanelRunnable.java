/*
 * A Runnable with two uses, chosen by action, whose target and argument types depend on that
 * action. Action 0 expects a PatternScreenController and a PatternViewFragment. It updates the
 * stitch counter and, based on the stitches left and the settings panel's visibility, refreshes or
 * reloads the goals panel. Any other action passes target, argument and force unchanged to jc.a.
 */
package paradise.patternview;

import com.garrorel.crossstitch.ui.pattern_viewer.PatternViewFragment;

import io.appmetrica.analytics.impl.jc;
import io.appmetrica.analytics.locationapi.internal.LocationControllerObserver;

import paradise.dg.Intrinsics;
import paradise.layout.PatternScreenController;
import paradise.layout.PatternTabs;

public final class SettingsPanelRunnable implements Runnable {
    public final int action;
    public final Object target;
    public final Object argument;
    public final boolean force;

    public SettingsPanelRunnable(Object target, int action, Object argument, boolean force) {
        this.action = action;
        this.target = target;
        this.argument = argument;
        this.force = force;
    }

    @Override
    public final void run() {
        if(this.action == 0) {
            PatternScreenController toolbar = (PatternScreenController) this.target;
            PatternViewFragment fragment = (PatternViewFragment) this.argument;
            // The returned count of stitches left decides what follows; zero forces both the
            // refresh and the reload even when the settings panel is hidden.
            int stitchesLeft = toolbar.updateStitchCounter();

            PatternTabs settingsPanelBounds = fragment.settingsPanel;
            if(settingsPanelBounds != null) {
                // Example: panel hidden and 5 stitches left does nothing; panel visible and 5 left
                // refreshes the goals panel; 0 left refreshes it whether the panel is visible or
                // not.
                if(settingsPanelBounds.view.getVisibility() == 0 || stitchesLeft == 0) {
                    settingsPanelBounds = fragment.settingsPanel;
                    if(settingsPanelBounds != null) {
                        settingsPanelBounds.goalsPanel.refresh();
                        // A reload follows the refresh only when force is set or no stitches are
                        // left.
                        if(this.force || stitchesLeft == 0) {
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
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("settingsPanel");
                throw null;
            }
        }
        else {
            // With this action the target and argument must be a jc and a
            // LocationControllerObserver; other types fail the casts.
            jc.a((jc)this.target, (LocationControllerObserver)this.argument, this.force);
        }
    }
}

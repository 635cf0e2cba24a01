/*
 * A timer task that hides the pattern view's controls when it runs, by calling
 * setControlsVisible(false) on the fragment it was built with.
 */
package paradise.patternview;

import com.garrorel.crossstitch.ui.pattern_viewer.PatternViewFragment;

import java.util.TimerTask;

public final class PatternViewHideTask extends TimerTask {
    public final PatternViewFragment fragment;

    public PatternViewHideTask(PatternViewFragment patternViewFragment) {
        this.fragment = patternViewFragment;
    }

    @Override
    public final void run() {
        this.fragment.setControlsVisible(false);
    }
}

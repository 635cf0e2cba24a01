/*
 * Runnable that drives a ModeHintView's exit in two steps on one shared view.
 */
package paradise.controls;

import com.garrorel.crossstitch.ui.common.views.ModeHintView;

public final class ModeHintAnimator implements Runnable {
    public final int action;
    public final ModeHintView view;

    public ModeHintAnimator(ModeHintView view, int action) {
        this.action = action;
        this.view = view;
    }

    // Action 0 fades the hint out after a delay; any other action hides and resets it.
    @Override // java.lang.Runnable
    public final void run() {
        int action = this.action;
        ModeHintView view = this.view;
        switch (action) {
            case 0:
                int hint = ModeHintView.DEFAULT_HINT;
                // Waits holdDurationMs, fades alpha to zero over fadeDurationMs, then runs action
                // 1 as the end action to reset the view.
                view.animate().alpha(0.0f).setDuration(view.fadeDurationMs).setStartDelay(view.holdDurationMs).withEndAction(new ModeHintAnimator(view, 1)).start();
                break;
            default:
                int defaultHint = ModeHintView.DEFAULT_HINT;
                // 8 is View.GONE; alpha returns to 0 and both scales return to startScale.
                view.setVisibility(8);
                view.setAlpha(0.0f);
                view.setScaleX(view.startScale);
                view.setScaleY(view.startScale);
                break;
        }
    }
}

/*
 * Animation callback that shows or hides the view held in an OverlayLauncher's adRequest field.
 * Every kind makes the view visible when the animation starts. At the end, kind 0 keeps it visible
 * while any other kind sets it GONE.
 */
package paradise.overlay;

import android.view.View;
import android.view.animation.Animation;

public final class VisibilityAnimationListener implements Animation.AnimationListener {
    public final int kind;
    /**
     * Its adRequest field must hold a View when the animation runs, or the cast throws.
     */
    public final OverlayLauncher view;

    public VisibilityAnimationListener(OverlayLauncher _view, int i) {
        this.kind = i;
        this.view = _view;
    }

    private final void onStartAnimation(Animation animation) {
    }

    private final void onEndAnimation(Animation animation) {
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        int i = this.kind;
        // Only the non-zero branch uses this value; kind 0 sets VISIBLE instead.
        int visibility = View.GONE;
        OverlayLauncher launcher = this.view;
        switch (i) {
            case 0:
                ((View) launcher.adRequest).setVisibility(View.VISIBLE);
                return;
            default:
                View adView = ((View) launcher.adRequest);
                adView.setVisibility(visibility);
        }
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {
        int i = this.kind;
    }

    @Override
    public final void onAnimationStart(Animation animation) {
        int i = this.kind;
        switch (i) {
            case 0: {
                OverlayLauncher launcher = this.view;
                View adView = ((View) launcher.adRequest);
                adView.setVisibility(View.VISIBLE);
                return;
            }
            default: {
                View adView = ((View) this.view.adRequest);
                adView.setVisibility(View.VISIBLE);
            }
        }
    }
}

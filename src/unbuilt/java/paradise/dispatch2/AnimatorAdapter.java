/*
 * Forwards each ValueAnimator frame to one of two static routines on ws4, passing the stored
 * target and the animator. The kind fixed at construction chooses the routine: 0 picks ws4.b, and
 * any other value picks ws4.a.
 */
package paradise.dispatch2;

import android.animation.ValueAnimator;

import yads.ws4;

public final class AnimatorAdapter implements ValueAnimator.AnimatorUpdateListener {
    public final int kind;
    public final ws4 target;

    public AnimatorAdapter(ws4 animationHelper, int i) {
        this.kind = i;
        this.target = animationHelper;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        switch (this.kind) {
            case 0:
                ws4.b(this.target, valueAnimator);
                return;
            default:
                ws4.a(this.target, valueAnimator);
                return;
        }
    }
}

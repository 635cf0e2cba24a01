/*
 * Routes ValueAnimator frame updates to one of three handlers chosen by kind, so one listener
 * class serves several animations.
 */
package paradise.dispatch2;

import android.animation.ValueAnimator;

import paradise.visual.AlphaHolder;
import paradise.visual.AlphaUpdater;

import yads.qq;
import yads.vq;

public final class AnimatorUpdateDispatcher implements ValueAnimator.AnimatorUpdateListener {
    /**
     * 0 casts target to qq and 1 to vq; any other value expects an AlphaUpdater.
     */
    public final int kind;
    public final Object target;

    public AnimatorUpdateDispatcher(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animation) {
        switch (kind) {
            case 0:
                ((qq) target).a(animation);
                return;
            case 1:
                ((vq) target).a(animation);
                return;
            default: {
                AlphaHolder holder = (AlphaUpdater) target;
                // The default branch requires the animator to yield Float values, which are copied
                // straight into the view's alpha on every frame.
                float alpha = (Float) animation.getAnimatedValue();
                holder.view.setAlpha(alpha);
                return;
            }
        }
    }
}

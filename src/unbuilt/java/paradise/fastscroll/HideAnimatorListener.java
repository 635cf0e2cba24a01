/*
 * Finishes a hide animation for the scrollbar's bubble (kind 0) or track (any other kind). Cancel
 * and end do the same work, so however the animation stops, the view is left gone and the owner's
 * matching animator field is cleared. A cleared trackAnimator means ScrollStateListener finds
 * nothing to cancel when dragging starts.
 */
package paradise.fastscroll;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import paradise.jvm.Intrinsics;

public final class HideAnimatorListener extends AnimatorListenerAdapter {
    public final int kind;
    public final GestureHandler owner;

    public HideAnimatorListener(GestureHandler finalScrollbar, int i) {
        this.kind = i;
        this.owner = finalScrollbar;
    }

    @Override
    public final void onAnimationCancel(Animator animator) {
        switch (this.kind) {
            case 0:
                Intrinsics.checkNotNullParameter(animator, "animation");
                super.onAnimationCancel(animator);
                GestureHandler scrollbar = this.owner;
                GestureHandler.getBubble(scrollbar).setVisibility(8);
                scrollbar.bubbleAnimator = null;
                return;
            default:
                Intrinsics.checkNotNullParameter(animator, "animation");
                super.onAnimationCancel(animator);
                GestureHandler scrollbar2 = this.owner;
                GestureHandler.getTrack(scrollbar2).setVisibility(8);
                scrollbar2.trackAnimator = null;
                return;
        }
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        switch (this.kind) {
            case 0:
                Intrinsics.checkNotNullParameter(animator, "animation");
                super.onAnimationEnd(animator);
                GestureHandler scrollbar = this.owner;
                GestureHandler.getBubble(scrollbar).setVisibility(8);
                scrollbar.bubbleAnimator = null;
                return;
            default:
                Intrinsics.checkNotNullParameter(animator, "animation");
                super.onAnimationEnd(animator);
                GestureHandler scrollbar2 = this.owner;
                GestureHandler.getTrack(scrollbar2).setVisibility(8);
                scrollbar2.trackAnimator = null;
                return;
        }
    }
}

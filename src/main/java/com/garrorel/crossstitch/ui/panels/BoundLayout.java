/*
 * Wraps one child view found inside a parent view and ties its ButterKnife bindings and EventBus
 * registration to the child's window attachment. The constructor binds and registers at once.
 * Detaching unregisters, calls releaseViews and unbinds, and reattaching binds, registers and
 * calls initViews again. The unbinder field doubles as the bound flag for these steps. Subclasses
 * supply the view hooks, while show and hide change visibility either directly or through a short
 * slide-and-fade animation.
 */
package com.garrorel.crossstitch.ui.panels;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.garrorel.base.LogHelper;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public abstract class BoundLayout implements View.OnAttachStateChangeListener {

    private static final String TAG = "BoundLayout";

    private Unbinder unbinder;
    protected View sourceView;

    /**
     * The constructor does not call initViews, and the first attach skips its branch because
     * unbinder is already set. If resId is not found under view, sourceView is null and the next
     * line throws.
     */
    public BoundLayout(View view, int resId) {
        LogHelper.i(TAG, "Create");
        sourceView = view.findViewById(resId);
        sourceView.addOnAttachStateChangeListener(this);
        unbinder = ButterKnife.bind(this, sourceView);
        EventBus.getDefault().register(this);
    }

    public abstract void initViews();

    public abstract void releaseViews();

    public abstract void onShow();

    public abstract void updateViews();

    public View getView() {
        return sourceView;
    }

    @Subscribe
    public void onEvent(Object obj) {

    }

    @Override
    public void onViewAttachedToWindow(View v) {
        LogHelper.i(TAG, "onViewAttachedToWindow");
        // A null unbinder means the views were released on detach; this guard prevents a second
        // register, which EventBus rejects.
        if (unbinder == null) {
            unbinder = ButterKnife.bind(this, v);
            EventBus.getDefault().register(this);
            initViews();
        }
    }

    @Override
    public void onViewDetachedFromWindow(View v) {
        LogHelper.i(TAG, "onViewDetachedFromWindow");
        if (unbinder != null) {
            EventBus.getDefault().unregister(this);
            releaseViews();
            unbinder.unbind();
            unbinder = null;
        }
    }

    public int getVisibility() {
        return sourceView.getVisibility();
    }

    public Context getContext() {
        return sourceView.getContext();
    }

    public boolean setVisibility(int visibility) {
        if (sourceView.getVisibility() != visibility) {
            // Resetting alpha and translation undoes what hideAnim leaves behind (alpha 0, shifted
            // one width right), so a plain show after an animated hide is actually visible.
            if (visibility == View.VISIBLE) {
                sourceView.setAlpha(1);
                sourceView.setTranslationX(0);
            }
            sourceView.setVisibility(visibility);
            // Runs on every real change, hides included; an unchanged visibility returns false
            // without calling it.
            onShow();
            return true;
        }
        return false;
    }

    public boolean show() {
        return setVisibility(View.VISIBLE);
    }

    public boolean show(boolean animated) {
        if (animated) {
            return showAnim(sourceView);
        }
        else
            return show();
    }

    public boolean hide() {
        return setVisibility(View.GONE);
    }

    public boolean hide(boolean animated) {
        if (animated) {
            return hideAnim(sourceView);
        }
        else
            return hide();
    }

    private boolean showAnim(final View view) {
        // Animates back over 200 ms from whatever translation and alpha are current; onShow runs
        // immediately, not when the animation ends.
        if (view.getVisibility() != View.VISIBLE) {
            view.setVisibility(View.VISIBLE);
            view.animate().translationX(0).alpha(1).setDuration(200)
                    .setListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            view.setTranslationX(0);
                        }
                    });
            onShow();
            return true;
        }
        return false;
    }

    private boolean hideAnim(final View view) {
        // Returns true as soon as the 100 ms animation starts. Visibility becomes GONE only at its
        // end, so getVisibility and isVisible still report VISIBLE meanwhile. onShow is not called
        // on this path.
        if (view.getVisibility() == View.VISIBLE) {
            view.animate().translationX(view.getWidth()).alpha(0).setDuration(100)
                    .setListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            view.setVisibility(View.GONE);
                            view.setTranslationX(view.getWidth());
                        }
                    });
            return true;
        }
        return false;
    }

    public boolean isVisible() {
        // False while unbound (detached), even if the view's own visibility is VISIBLE.
        return unbinder != null && sourceView.getVisibility() == View.VISIBLE;
    }
}

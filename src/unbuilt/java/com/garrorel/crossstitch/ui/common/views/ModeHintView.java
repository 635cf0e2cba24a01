/*
 * Image view that flashes a tinted icon. showHint swaps the image, makes the view opaque and
 * springs both scale axes from startScale to endScale. It then posts a ModeHintAnimator and keeps
 * it so the next new hint can remove it. A call with the icon already shown returns at once. The
 * tuning fields are read when a hint starts, so setter changes apply to the next hint.
 */
package com.garrorel.crossstitch.ui.common.views;

import android.content.Context;
import android.content.res.ColorStateList;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import paradise.g1.SpringAnimation;
import paradise.g1.SpringForce;
import paradise.g1.d;
import paradise.controls.ModeHintAnimator;

public final class ModeHintView extends AppCompatImageView {
    /**
     * Matches the initial hintResId, so showHint with 0 does nothing until another icon has been
     * shown.
     */
    public static final int DEFAULT_HINT = 0;
    public int hintResId;
    public ModeHintAnimator hideCallback;
    public long holdDurationMs;
    public long fadeDurationMs;
    public float startScale;
    public float endScale;
    public float springDampingRatio;
    public float springStiffness;
    public SpringAnimation scaleXSpring;
    public SpringAnimation scaleYSpring;

    public ModeHintView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.holdDurationMs = 800L;
        this.fadeDurationMs = 300L;
        this.startScale = 0.55F;
        this.endScale = 1.0F;
        this.springDampingRatio = 0.35F;
        this.springStiffness = 850.0F;

        // It starts GONE (8), transparent and at startScale, and takes no clicks or focus.
        setClickable(false);
        setFocusable(false);
        setScaleType(ScaleType.CENTER_INSIDE);
        setVisibility(8);
        setAlpha(0.0F);
        setScaleX(this.startScale);
        setScaleY(this.startScale);
        setScaleType(ScaleType.FIT_XY);
        // 2 is LAYER_TYPE_HARDWARE, so alpha and scale changes redraw from a cached layer.
        setLayerType(2, null);
    }

    public final long getHoldDurationMs() {
        return this.holdDurationMs;
    }

    public final void setHoldDurationMs(long value) {
        this.holdDurationMs = value;
    }

    public final long getFadeDurationMs() {
        return this.fadeDurationMs;
    }

    public final void setFadeDurationMs(long value) {
        this.fadeDurationMs = value;
    }

    public final float getStartScale() {
        return this.startScale;
    }

    public final void setStartScale(float value) {
        this.startScale = value;
    }

    public final float getEndScale() {
        return this.endScale;
    }

    public final void setEndScale(float value) {
        this.endScale = value;
    }

    public final float getSpringDampingRatio() {
        return this.springDampingRatio;
    }

    public final void setSpringDampingRatio(float value) {
        this.springDampingRatio = value;
    }

    public final float getSpringStiffness() {
        return this.springStiffness;
    }

    public final void setSpringStiffness(float value) {
        this.springStiffness = value;
    }

    public final void showHint(int hintResId, int tintColor) {
        // Repeating the current icon keeps any running animation instead of restarting it.
        if (hintResId == this.hintResId) {
            return;
        } else {
            this.hintResId = hintResId;
            setImageResource(hintResId);
            setImageTintList(ColorStateList.valueOf(tintColor));
            // The pending callback, the view animation and both springs are stopped before the
            // reset, so nothing started for an earlier hint keeps running against the new one.
            if (this.hideCallback != null) {
                this.removeCallbacks(this.hideCallback);
            }

            this.hideCallback = null;
            this.animate().cancel();
            if (this.scaleXSpring != null) {
                this.scaleXSpring.cancel();
            }

            if (this.scaleYSpring != null) {
                this.scaleYSpring.cancel();
            }

            this.setVisibility(0);
            this.setAlpha(1.0F);
            // Scale is reset before the springs are built because each spring takes its start from
            // the current scale.
            this.setScaleX(this.startScale);
            this.setScaleY(this.startScale);
            this.scaleXSpring = this.createSpring(SpringAnimation.SCALE_X);
            this.scaleYSpring = this.createSpring(SpringAnimation.SCALE_Y);
            if (this.scaleXSpring != null) {
                this.scaleXSpring.start();
            }

            if (this.scaleYSpring != null) {
                this.scaleYSpring.start();
            }

            // The callback is posted rather than run directly, and stored so a later showHint can
            // cancel it with removeCallbacks.
            ModeHintAnimator callback = new ModeHintAnimator(this, 0);
            this.post(callback);
            this.hideCallback = callback;
        }
    }

    public final SpringAnimation createSpring(d property) {
        // The target is endScale. The default damping ratio of 0.35 is below 1, so the scale
        // overshoots and settles, with stiffness 850 setting how fast.
        SpringForce spring = new SpringForce(this.endScale);
        spring.setDampingRatio(this.springDampingRatio);
        spring.setStiffness(this.springStiffness);
        SpringAnimation springAnimation = new SpringAnimation(this, property);
        springAnimation.m = spring;

        // Start the spring from the view's current scale on that axis
        springAnimation.b = property.equals(SpringAnimation.SCALE_X) ? this.getScaleX() : this.getScaleY();
        springAnimation.c_2 = true;
        return springAnimation;
    }

}

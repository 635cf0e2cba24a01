/*
 * Maps animation progress in [0,1] onto a curve defined by evenly spaced samples. Subclasses
 * supply only the sample array. Each input is placed between two neighbouring samples, and the
 * fractional weight is handed to SpecialEffectsUtils.interpolate.
 */
package paradise.animation;

import android.view.animation.Interpolator;

import paradise.fragments.SpecialEffectsUtils;

public abstract class PiecewiseInterpolator implements Interpolator {
    public final float[] samples;
    public final float step;

    public PiecewiseInterpolator(float[] samples) {
        this.samples = samples;
        // Input width between neighbouring samples; at least two samples are needed for this to be
        // a finite positive width.
        this.step = 1f / (samples.length - 1);
    }

    @Override
    public final float getInterpolation(float input) {
        if (input >= 1) {
            return 1;
        }
        if (input <= 0) {
            return 0;
        }

        // With 5 samples the step is 0.25, so input 0.6 gives position 2, quantized 0.5 and weight
        // 0.4. Clamping to length-2 keeps position+1 inside the array.
        int position = Math.min((int) (input * (samples.length - 1)), samples.length - 2);
        float quantized = position * step;
        float diff = input - quantized;
        float weight = diff / step;

        return SpecialEffectsUtils.interpolate(samples[position + 1], samples[position], weight, samples[position]);
    }
}

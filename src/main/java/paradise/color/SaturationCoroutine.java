/*
 * Rewrites one row of a PixelDrawable in place. Each pixel is first brightened by a fixed offset,
 * then its HSV saturation is rescaled, and finally all channels are shifted by an amount blended
 * from two settings by the pixel's perceived brightness. create copies the settings into a new
 * instance bound to a continuation, and invoke runs that copy's invokeSuspend at once and returns
 * Unit. The body never suspends, so the whole row is finished in one call, and the original alpha
 * of each pixel is kept.
 */
package paradise.color;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.math.MathKt;
import kotlinx.coroutines.CoroutineScope;
import paradise.util.AppUtils;

public final class SaturationCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {

    /**
     * Read and written in place; only pixels in this row are touched, across the full width.
     */
    public final PixelDrawable image;

    public final int row;

    /**
     * Fraction of 255 added to every channel before the HSV step; 0.1 adds 25.5 and negative
     * values darken.
     */
    public final double intensity;

    /**
     * Positive values raise saturation by boost × s × (1 − s), so grey and fully saturated pixels
     * stay put; zero or negative values scale s by (1 + boost).
     */
    public final double saturationBoost;

    /**
     * Offset leaned on by dark pixels, while chromaMix is leaned on by bright ones; luma weighs
     * the two.
     */
    public final double lightnessMix;

    public final double chromaMix;

    public SaturationCoroutine(PixelDrawable image, int myPos, double i, double s, double l, double chrom,
                               Continuation continuation) {
        // Arity 2 matches the scope and continuation pair that invoke receives.
        super(2, continuation);
        this.image = image;
        this.row = myPos;
        this.intensity =i;
        this.saturationBoost =s;
        this.lightnessMix =l;
        this.chromaMix =chrom;
    }

    @Override
    public final Continuation create(Object create, Continuation $this$create) {
        // The scope argument is ignored; every setting is copied to a fresh instance tied to the
        // new continuation.
        return new SaturationCoroutine(image, row, intensity, saturationBoost, lightnessMix, chromaMix,
                $this$create);
    }

    @Override
    public final Object invoke(Object invoke,
                               Object invoke1) {
        // The copy runs immediately and Unit is returned whatever invokeSuspend gives back, so the
        // row is done when this returns.
        SaturationCoroutine coroutine = (SaturationCoroutine) create((CoroutineScope) invoke,
                (Continuation) invoke1);
        Unit unit = Unit.INSTANCE;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // Rethrows a failed resume result before any pixel is changed.
        ResultKt.throwOnFailure(result);


        PixelDrawable drawable = image;
        int width =drawable.width;
        int x=0;
        while (x < width) {
            int pixel = drawable.getPixel(x, row);
            int alpha = pixel >> 24 & 255;
            int r = (pixel >> 16) & 255;
            int g = (pixel >> 8) & 255;
            int b = pixel & 255;
            // The same offset goes to all three channels, each rounded then clamped to 0–255; e.g.
            // r 250 with intensity 0.1 gives 275.5, clamped to 255.
            double plus = 255 * intensity;
            r = Math.max(0, Math.min(255, MathKt.roundToInt(r + plus)));
            g = Math.max(0, Math.min(255, MathKt.roundToInt(g + plus)));
            b = Math.max(0, Math.min(255, MathKt.roundToInt(plus + (double) b)));

            // RGB to HSV
            int max = r;
            if (g > max)
                max = g;

            if (b > max)
                max = b;

            int min = r;
            if (g < min)
                min = g;

            if (b < min)
                min = b;

            float maxF = (float) max;
            float v = maxF / 255.0F;
            // Saturation is (max − min) / max and is 0 for black, which also forces hue 0 below.
            float s = max != 0 ? (float) (max - min) / maxF : 0.0F;
            float h;
            if (s == 0.0F) {
                h = 0.0F;
            } else {
                float delta = (float) (max - min);
                float redC = (float) (max - r) / delta;
                float greenC = (float) (max - g) / delta;
                float blueC = (float) (max - b) / delta;
                // Hue in sixths of a turn, offset by 0, 2 or 4 for a red, green or blue maximum,
                // then divided by 6 into 0..1, with negatives wrapped by adding 1.
                h = (r == max
                        ? blueC - greenC
                        : (g == max
                        ? redC + 2.0F - blueC
                        : greenC + 4.0F - redC)) / 6.0F;
                if (h < 0.0F) {
                    h += 1.0F;
                }
            }

            float[] hsv = {h, s, v};
            float sat = hsv[1];
            double factor = 1.0D;
            if (this.saturationBoost > 0.0D) {
                factor = 1.0D - (double) sat;
            }
            float hue = hsv[0];
            double satD = sat;
            float value = hsv[2];
            // With sat 0.5 and boost 0.4 this gives 0.5 + 0.4 × 0.5 × 0.5 = 0.6; with boost -0.5
            // the factor stays 1 and the result is 0.25.
            float newSat = (float) (this.saturationBoost * factor * satD + satD);

            // HSV back to RGB
            int red;
            int green;
            int blue;
            if (newSat != 0.0F) {
                float h6 = (hue - (float) Math.floor(hue)) * 6.0F;
                float frac = h6 - (float) Math.floor(h6);
                float p = (1.0F - newSat) * value;
                float q = (1.0F - newSat * frac) * value;
                float t = (1.0F - (1.0F - frac) * newSat) * value;
                // The sector 0–5 picks which of value, p, q and t feeds each channel; any other
                // sector leaves black.
                switch ((int) h6) {
                    case 0:
                        red = (int) (value * 255.0F + 0.5F);
                        green = (int) (t * 255.0F + 0.5F);
                        blue = (int) (p * 255.0F + 0.5F);
                        break;
                    case 1:
                        red = (int) (q * 255.0F + 0.5F);
                        green = (int) (value * 255.0F + 0.5F);
                        blue = (int) (p * 255.0F + 0.5F);
                        break;
                    case 2:
                        red = (int) (p * 255.0F + 0.5F);
                        green = (int) (value * 255.0F + 0.5F);
                        blue = (int) (t * 255.0F + 0.5F);
                        break;
                    case 3:
                        red = (int) (p * 255.0F + 0.5F);
                        green = (int) (q * 255.0F + 0.5F);
                        blue = (int) (value * 255.0F + 0.5F);
                        break;
                    case 4:
                        red = (int) (t * 255.0F + 0.5F);
                        green = (int) (p * 255.0F + 0.5F);
                        blue = (int) (value * 255.0F + 0.5F);
                        break;
                    case 5:
                        red = (int) (value * 255.0F + 0.5F);
                        green = (int) (p * 255.0F + 0.5F);
                        blue = (int) (q * 255.0F + 0.5F);
                        break;
                    default:
                        red = 0;
                        green = red;
                        blue = green;
                        break;
                }
            } else {
                // Zero saturation gives a grey at the pixel's value.
                red = (int) (value * 255.0F + 0.5F);
                green = red;
                blue = green;
            }

            // Alpha 0xFF exists only in this intermediate; the stored result takes alpha from the
            // original pixel.
            int rgb = red << 16 | 0xFF000000 | green << 8 | blue;

            int xx=0xFF & rgb >> 16;
            int yy=0xFF & rgb >> 8;
            int bb=0xFF & rgb;
            double v1 = AppUtils.INSTANCE.getRed(rgb) * 0.299 * AppUtils.INSTANCE.getRed(rgb);
            double v3 = AppUtils.INSTANCE.getGreen(rgb) * 0.587;
            int greenLevel = AppUtils.INSTANCE.getGreen(rgb);
            double v5 = (double) bb;

            // v1, v3 × greenLevel and 0.114 × bb² form a weighted sum of squares whose weights
            // total 1, so if every channel is 255 luma is 1, and black gives 0.
            double luma = Math.sqrt(0.114 * v5 * v5 + (v3 * greenLevel + v1)) / 255.0;
            // E.g. luma 0.25, lightnessMix 10 and chromaMix -4 give 0.75 × 10 + 0.25 × -4 = 6.5
            // added to each channel.
            double mix = (1 - luma) * lightnessMix + luma * chromaMix;

            // Each channel is rounded and clamped again after the offset.
            int result3 = alpha << 24 | Math.max(0, Math.min(255, MathKt.roundToInt((double) xx + mix))) << 16
                    | Math.max(0, Math.min(255, MathKt.roundToInt((double) yy + mix))) << 8
                    | Math.max(0, Math.min(255, MathKt.roundToInt(mix + v5)));

            drawable.setPixel(x, row, result3);
            ++x;
        }

        return Unit.INSTANCE;
    }

}

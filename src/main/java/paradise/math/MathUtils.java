/*
 * Provides float rounding, averaging of packed ARGB colours and a full recount of a pattern's
 * stitch statistics. calculate works on the whole pattern at once: it first replaces every counter
 * and then rebuilds them all from the five stitch arrays.
 */
package paradise.math;

import com.garrorel.crossstitch.data.floss.Material;
import com.garrorel.crossstitch.data.stat.StitchCounter;

import paradise.pattern.PatternDocument;
import paradise.stitch2.Stitch;

/** Rounding, colour averaging and stitch counting. */
public final class MathUtils {

    /**
     * Math.round rounds halves up: 2.5f gives 3, -2.5f gives -2 and NaN gives 0.
     */
    public static int roundToInt(float value) {
        return Math.round(value);
    }

    /**
     * Gives exactly the same result as roundToInt.
     */
    public static int round(float value) {
        return Math.round(value);
    }

    /** Channel-wise average of two ARGB colours. */
    public static int averageColor(int color1, int color2) {
        // Alpha uses an unsigned shift so a set top bit does not sign-extend. Each sum is halved
        // by truncation, so 0xFF000000 and 0x00FFFFFF average to 0x7F7F7F7F.
        int a = (((color1 >>> 24) & 255) + ((color2 >>> 24) & 255)) / 2;
        int r = (((color1 >> 16) & 255) + ((color2 >> 16) & 255)) / 2;
        int g = (((color1 >> 8) & 255) + ((color2 >> 8) & 255)) / 2;
        int b = ((color1 & 255) + (color2 & 255)) / 2;
        return (a << 24) | (r << 16) | (g << 8) | b;
    }

    /** Recounts the pattern's and every material's totals and completed counts from the stitch arrays. */
    public static void calculate(PatternDocument pattern) {
        pattern.counter.reset();
        for (Material material : pattern.materials) {
            // Fresh counters replace the old ones, so calling this again does not add onto earlier
            // totals.
            material.total = new StitchCounter(0);
            material.completed = new StitchCounter(0);
        }
        count(pattern, pattern.stitches);
        count(pattern, pattern.backStitches);
        count(pattern, pattern.frenchKnots);
        count(pattern, pattern.beads);
        count(pattern, pattern.specialStitches);
    }

    private static void count(PatternDocument pattern, Stitch[] stitches) {
        for (Stitch stitch : stitches) {
            pattern.counter.add(stitch);
            stitch.material.countStitch(stitch);
            // A completed stitch adds to both the material's total and its completed count.
            if (stitch.completed) {
                stitch.material.updateCompleted(stitch);
            }
        }
    }
}

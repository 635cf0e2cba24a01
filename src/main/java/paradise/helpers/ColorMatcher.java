/*
 * Scores how far apart two packed RGB colours are. colorDistance reads the blend weight, method,
 * targetCount and limit from the DistanceSettings. It computes a scaled redmean RGB distance and
 * one of three Lab distances, then blends the two linearly. When targetCount is above 30, an RGB
 * distance past the limit or past 1.5 times the reference returns at once, so a small reference
 * lets distant colours skip the Lab conversion.
 */
package paradise.helpers;

import paradise.color.ColorDistance;
import paradise.color.DistanceSettings;
import paradise.color.LabColor;

/**
 * The colour matcher of the converter: the kind-10 role of the R8-merged TypedHelper (kept in
 * src/unbuilt with the library internals it was merged with), holding its DistanceSettings.
 */
public final class ColorMatcher {
    /**
     * Read on every call, so changes to this settings object apply to the next comparison.
     */
    public final DistanceSettings settings;

    public ColorMatcher(DistanceSettings settings, int kind) {
        this.settings = settings;
    }

    /**
     * Blends an RGB distance and a Lab-based distance by the weight in the DistanceSettings
     * delegate: 0 gives pure RGB, 1 gives pure Lab, values between mix linearly.
     */
    public final double colorDistance(int colorA, int colorB, double reference) {
        double labDistance;
        DistanceSettings colorDistance = this.settings;
        double weight = colorDistance.labMix;
        double rgbDistance = 0.0;
        // Identical colours short-circuit to 0 before any conversion is done.
        if (colorA == colorB) {
            return 0.0;
        }
        // The RGB term is only computed when it contributes to the result; at weight 1.0 it stays
        // 0.
        if (weight < 1.0) {
            // The masks drop the alpha byte, so colours that differ only in alpha fail the
            // equality test above yet still score 0.
            int redA = (colorA >> 16) & 255;
            int redB = (colorB >> 16) & 255;
            // Half of each channel is added separately, so the mean of two channels of 255 is
            // 255.0 without an int sum.
            double redMean = (redB / 2.0) + (redA / 2.0);
            int greenDiff = ((colorA >> 8) & 255) - ((colorB >> 8) & 255);
            int blueDiff = (colorA & 255) - (colorB & 255);
            int redDiff = redA - redB;
            // Weighted "redmean" RGB distance divided by 10. For black against white, redMean is
            // 127.5, so the weights are about 2.5 (red), 4 (green) and 2.5 (blue), giving sqrt(9 *
            // 65025) / 10 = 76.5.
            rgbDistance = Math.sqrt(((2 + ((255 - redMean) / 256.0)) * blueDiff * blueDiff) + ((((redMean / 256.0) + 2) * redDiff * redDiff) + (greenDiff * 4 * greenDiff))) / 10.0;
        }
        // Early exit above level 30: when the RGB distance already exceeds maxDistance or 1.5
        // times the reference, the Lab work is skipped and the raw RGB distance is returned
        // unblended.
        if (colorDistance.targetCount > 30 && (rgbDistance > colorDistance.rgbDistLimit || rgbDistance > 1.5 * reference)) {
            // At weight 1.0 rgbDistance stays 0, so this exit fires only if rgbDistLimit or
            // reference is negative.
            return rgbDistance;
        }
        if (weight > 0.0) {
            int ordinal = colorDistance.method.ordinal();
            // The colour space is chosen by enum ordinal, so reordering the enum constants changes
            // which formula runs. Ordinal 0 uses ColorDistance.deltaE, 1 uses Euclidean Lab
            // distance and 2 uses the chroma/hue-weighted form; any other value throws.
            if (ordinal != 0) {
                if (ordinal == 1) {
                    // Both colours are unpacked into channels the same way as the RGB term before
                    // conversion.
                    LabColor labA = ColorDistance.rgbToLab((colorA >> 16) & 255, (colorA >> 8) & 255, colorA & 255);
                    LabColor labB = ColorDistance.rgbToLab((colorB >> 16) & 255, (colorB >> 8) & 255, colorB & 255);
                    double lightnessDiff = labA.lightness - labB.lightness;
                    double aDiff = labA.aStar - labB.aStar;
                    double bDiff = labA.bStar - labB.bStar;
                    labDistance = Math.sqrt((aDiff * aDiff) + (lightnessDiff * lightnessDiff) + (bDiff * bDiff));
                } else if (ordinal == 2) {
                    LabColor labA = ColorDistance.rgbToLab((colorA >> 16) & 255, (colorA >> 8) & 255, colorA & 255);
                    LabColor labB = ColorDistance.rgbToLab((colorB >> 16) & 255, (colorB >> 8) & 255, colorB & 255);
                    // Chroma is the length of (a*, b*). deltaL and deltaC are taken as B minus A
                    // while the Euclidean terms use A minus B, which the squaring makes equal.
                    double chromaA = Math.sqrt(Math.pow(labA.bStar, 2.0) + Math.pow(labA.aStar, 2.0));
                    double chromaB = Math.sqrt(Math.pow(labB.bStar, 2.0) + Math.pow(labB.aStar, 2.0));
                    double deltaL = labB.lightness - labA.lightness;
                    double deltaC = chromaB - chromaA;
                    double lightnessDiff = labA.lightness - labB.lightness;
                    double aDiff = labA.aStar - labB.aStar;
                    double bDiff = labA.bStar - labB.bStar;
                    double deltaE = Math.sqrt((aDiff * aDiff) + (lightnessDiff * lightnessDiff) + (bDiff * bDiff));
                    // The roots only drive the test below. For deltaE 10, deltaL 1 and deltaC 1,
                    // the test compares 3.16 against 2 and passes, so deltaH = sqrt(100 - 1 - 1),
                    // about 9.9.
                    double rootDeltaE = Math.sqrt(deltaE);
                    double rootDeltaL = Math.sqrt(Math.abs(deltaL));
                    double rootDeltaC = Math.sqrt(Math.abs(deltaC));
                    // The hue difference is taken only when the root test passes; otherwise it is
                    // 0. This avoids a square root of a negative value when deltaE squared is
                    // smaller than deltaL squared plus deltaC squared.
                    double deltaH = rootDeltaE > rootDeltaL + rootDeltaC ? Math.sqrt((deltaE * deltaE) - (deltaL * deltaL) - (deltaC * deltaC)) : 0.0;
                    // Chroma and hue differences shrink as the first colour's chroma grows. For
                    // example, at chromaA 20 the chroma term is divided by 1.9 and the hue term by
                    // 1.3.
                    double scaledC = deltaC / ((0.045d * chromaA) + 1.0);
                    // These weights follow the CIE94 graphic-arts form and use only the first
                    // colour's chroma, so swapping colorA and colorB can change the result.
                    double scaledH = deltaH / (1.0 + (chromaA * 0.015d));
                    labDistance = Math.sqrt(Math.pow(scaledC, 2.0) + Math.pow(deltaL / 1.0, 2.0) + Math.pow(scaledH, 2.0));
                } else {
                    throw new IllegalStateException("colorSpace");
                }
            } else {
                labDistance = ColorDistance.deltaE(colorA, colorB);
            }
        } else {
            // At weight 0 no Lab conversion runs, and the blend reduces to the RGB distance.
            labDistance = 0.0;
        }
        // Linear blend. With weight 0.25, an RGB value of 40 and a Lab value of 8, the result is
        // 0.75 * 40 + 0.25 * 8 = 32.
        return ((1.0 - weight) * rgbDistance) + (labDistance * weight);
    }
}

package paradise.color;

import java.util.concurrent.ConcurrentHashMap;

/**
 * Provides distance calculations in Lab color space
 *
 * <p>Notes on caching and concurrency:
 * - labCache is a ConcurrentHashMap<Integer, LabColor> which caches per-RGB-color LAB conversions.
 *   Keys are RGB color ints and values are LabColor instances. ConcurrentHashMap allows safe
 *   concurrent additions/reads from multiple threads.
 * - NORMALIZED_LEVELS is a precomputed mapping from 0..255 color channel values to [0.0,1.0] doubles
 *   to avoid repeating divisions in hot paths.
 */

public abstract class ColorDistance {
    /**
     * CIEDE2000 colour difference between two RGB colours.
     */
    public static double deltaE(int cA, int cB) {
        // The get and put pair is not atomic, so two threads may both compute a colour; the result
        // is the same either way.
        LabColor lcA = labCache.get(cA);
        if (lcA == null) {
            lcA = rgbToLab((cA >> 16) & 0xFF, (cA >> 8) & 0xFF, cA & 0xFF);
            labCache.put(cA, lcA);
        }
        LabColor lcB = labCache.get(cB);
        if (lcB == null) {
            lcB = rgbToLab((cB >> 16) & 0xFF, (cB >> 8) & 0xFF, cB & 0xFF);
            labCache.put(cB, lcB);
        }
        double l1 = lcA.lightness, a1 = lcA.aStar, b1 = lcA.bStar, c1 = Math.sqrt(a1 * a1 + b1 * b1);
        double l2 = lcB.lightness, a2 = lcB.aStar, b2 = lcB.bStar, c2 = Math.sqrt(a2 * a2 + b2 * b2);
        // The 25^7 ratio drives the G factor that rescales a* for low-chroma colours.
        double xC = (c1 + c2) * 0.5, xC7 = Math.pow(xC, 7), xPow7p25_7 = xC7 / (xC7 + POW_25_7);

        double xG = (1 - Math.sqrt(xPow7p25_7)) * 0.5 + 1;
        double a1p = xG * a1, a2p = xG * a2, c1p = Math.sqrt(a1p * a1p + b1 * b1), c2p = Math.sqrt(a2p * a2p + b2 * b2), cpProduct = (c1p * c2p);
        double h1p = Math.atan2(b1, a1p), h2p = Math.atan2(b2, a2p);

        if (h1p < 0) h1p += Math.PI * 2;

        if (h2p < 0) h2p += Math.PI * 2;
        double dLp = l2 - l1, dCp = c2p - c1p, dhp = h2p - h1p;

        if (dhp > Math.PI) dhp -= Math.PI * 2;
        // When either chroma is zero, hue is undefined, so its difference is forced to zero.
        if (cpProduct == 0) dhp = 0;

        else if (dhp < -Math.PI) dhp += Math.PI * 2;

        double dHp = 2 * Math.sqrt(cpProduct) * Math.sin(dhp * 0.5);

        double lPp = (l1 + l2) * 0.5;
        double cPp = (c1p + c2p) * 0.5;
        double hPp = (h1p + h2p) * 0.5, hd = Math.abs(h1p - h2p);

        // The mean hue is taken around the shorter arc when the two hues are more than pi apart.
        if (hd > Math.PI) hPp -= Math.PI;

        if (hPp < 0) hPp += Math.PI * 2;
        if (cpProduct == 0) hPp = h1p + h2p;
        double lPpZ = lPp - 50, lPpZ2 = lPpZ * lPpZ, sl = 1 + (0.015 * lPpZ2) / Math.sqrt(20 + lPpZ2);
        double sc = 1 + 0.045 * cPp, t = 1 - 0.17 * Math.cos(hPp - 0.5235987755982988) + 0.24 * Math.cos(2 * hPp) + 0.32 * Math.cos(3 * hPp + 0.10471975511965977) - 0.20 * Math.cos(4 * hPp - 1.0995574287564276);
        double sh = 1 + 0.015 * cPp * t, xHp = (57.29577951308232 * hPp);// Must convert to degrees for this!
        double rTe = (xHp - 275) / 25;
        // The rotation term peaks near 275 degrees hue, in the blue region.
        double dTheta = 0.5235987755982988 * Math.exp(-(rTe * rTe)), cPp7 = Math.pow(cPp, 7), xRc = 2 * Math.sqrt(cPp7 / (cPp7 + POW_25_7)), rt = -xRc * Math.sin(2 * dTheta);
        double lterm = (dLp / (1.0 * sl)), cterm = (dCp / (1.0 * sc)), Hterm = (dHp / (1.0 * sh));

        return Math.sqrt(lterm * lterm + cterm * cterm + Hterm * Hterm + rt * cterm * Hterm);
    }

    /**
     * Maps the three RGB channels (0-255) to reduce the values to 0-1 for floating point calculations.
     * Dereferencing a double[] is safe and faster than dividing per-component.
     */
    public final static double[] NORMALIZED_LEVELS = new double[256];

    static {
        for (int i = 0; i < 256; i++) {
            NORMALIZED_LEVELS[i] = i / 255.0d;
        }
    }

    /**
     * Gets the Lab color from RGB values. These must be in the range 0-255
     *
     * @param r Red channel
     * @param g Green channel
     * @param b Blue channel
     * @return The LabColor converted from the given r,g,b values
     */
    public static LabColor rgbToLab(int r, int g, int b) {
        // The channels must be 0-255, or the table lookup throws ArrayIndexOutOfBoundsException.
        var R = NORMALIZED_LEVELS[r];
        var G = NORMALIZED_LEVELS[g];
        var B = NORMALIZED_LEVELS[b];

        // Pivot
        if (R <= 0.04045) R = R / 12.92;
        else R = Math.pow((R + 0.055) / 1.055, 2.4);
        if (G <= 0.04045) G = G / 12.92;
        else G = Math.pow((G + 0.055) / 1.055, 2.4);
        if (B <= 0.04045) B = B / 12.92;
        else B = Math.pow((B + 0.055) / 1.055, 2.4);

        // Linear RGB to XYZ, scaled by the reference white
        var x = (R * 0.4124564 + G * 0.3575761 + B * 0.1804375) / 0.94811;
        var y = (R * 0.2126729 + G * 0.7151522 + B * 0.072175) / 1.0;
        var z = (R * 0.0193339 + G * 0.119192 + B * 0.9503041) / 1.07304;

        if (x > 0.008856) x = Math.pow(x, 1 / 3d);
        else                   x = (7.787037 * x) + 0.13793103448275862;
        if (y > 0.008856) y = Math.pow(y, 1 / 3d);
        else                   y = (7.787037 * y) + 0.13793103448275862;
        if (z > 0.008856) z = Math.pow(z, 1 / 3d);
        else                   z = (7.787037 * z) + 0.13793103448275862;

        var xl = (116d * y) - 16;
        var xa = 500 * (x - y);
        var xb = 200 * (y - z);
        var lc = new LabColor();
        lc.lightness = xl;
        lc.aStar = xa;
        lc.bStar = xb;
        return lc;
    }

    // 25^7, used by the CIEDE2000 implementation.
    public static final double POW_25_7;

    // Cache of RGB -> LabColor conversions. Use ConcurrentHashMap for thread-safe
    // read/write from coroutines and other concurrent contexts.
    public static final ConcurrentHashMap<Integer, LabColor> labCache = new ConcurrentHashMap<>();

    static {
        POW_25_7 = Math.pow(25, 7);
    }

}

/*
 * Colour helpers for the image import: finding the nearest palette colour, clamping a channel and
 * passing luminance through to ImageOps.
 */
package paradise.util

import paradise.color.ImageOps

/** Colour helpers of the image import (written from their calls). */
object ColorUtils {
    /** The palette colour nearest to color by RGB distance; color itself when the palette is empty. */
    @JvmStatic
    fun findClosestColor(palette: IntArray, color: Int): Int {
        var best = color
        var bestDistance = Long.MAX_VALUE
        for (p in palette) {
            // Alpha is ignored, and the squared distance is at most 3 * 255 * 255 = 195075, which
            // fits an Int. Only a strictly smaller distance replaces best, so the first of several
            // equal matches wins.
            val dr = (p shr 16 and 0xff) - (color shr 16 and 0xff)
            val dg = (p shr 8 and 0xff) - (color shr 8 and 0xff)
            val db = (p and 0xff) - (color and 0xff)
            val d = (dr * dr + dg * dg + db * db).toLong()
            if (d < bestDistance) { bestDistance = d; best = p }
        }
        return best
    }

    /** A channel value clamped to 0..255 (the resampler's blur and unsharp mask). */
    @JvmStatic
    fun clamp(value: Int): Int = value.coerceIn(0, 255)

    @JvmStatic
    fun luminance(color: Int): Double = ImageOps.luminance(color)
}

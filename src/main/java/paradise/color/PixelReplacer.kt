/*
 * nearest scans the palette for the closest colour and memoises the answer for each input colour;
 * replace walks the image in place and calls nearest for each pixel that is not fully transparent.
 */
package paradise.color

import paradise.helpers.ColorMatcher

/**
 * Replaces every pixel by the nearest palette colour (no dithering); written from the view
 * model's calls, the role of the R8-merged ActionHandler variant 7 (src/unbuilt). Transparent
 * pixels stay. [onProgress] gets the count of pixels done after each row.
 */
class PixelReplacer(
    private val palette: IntArray,
    settings: DistanceSettings,
    private val onProgress: suspend (Int) -> Unit
) {
    private val matcher = ColorMatcher(settings, 10)
    private val cache = HashMap<Int, Int>()

    fun nearest(color: Int): Int = cache.getOrPut(color) {
        var best = 0
        var bestDistance = Double.MAX_VALUE
        for (k in palette.indices) {
            val d = matcher.colorDistance(color, palette[k], bestDistance)
            // Strict less-than keeps the earlier entry on a tie, and a distance of exactly 0 ends
            // the scan.
            if (d < bestDistance) { best = k; bestDistance = d }
            if (bestDistance == 0.0) break
        }
        // The whole palette int replaces the pixel, including its alpha.
        palette[best]
    }

    suspend fun replace(image: PixelDrawable): PixelDrawable {
        if (palette.isEmpty()) return image
        for (y in 0 until image.height) {
            for (x in 0 until image.width) {
                val c = image.getPixel(x, y)
                if (c ushr 24 != 0) image.setPixel(x, y, nearest(c))
            }
            // The count is cumulative: a 200-pixel-wide image reports 200, 400, 600 and so on.
            onProgress((y + 1) * image.width)
        }
        return image
    }
}

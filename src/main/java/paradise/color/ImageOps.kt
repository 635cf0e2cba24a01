package paradise.color

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.withContext
import paradise.color2.Floss
import paradise.util.AppUtils
import kotlin.math.max
import kotlin.math.min
import kotlin.math.sqrt
import kotlinx.coroutines.CoroutineScope

class ImageOps {
    companion object {
        @JvmField
        val instanceA = ImageOps()

        @JvmField
        val instanceB = ImageOps()

        /** Perceived brightness of an RGB color in the range 0..1. */
        @JvmStatic
        fun luminance(color: Int): Double {
            // Squared channels weighted 0.299, 0.587 and 0.114 are summed and rooted, so pure
            // white gives 1.0 and black 0.0.
            val redPart = AppUtils.getRed(color) * 0.299 * AppUtils.getRed(color)
            val greenPart = AppUtils.getGreen(color) * 0.587 * AppUtils.getGreen(color) + redPart
            val blue = (color and 0xff).toDouble()
            return sqrt(0.114 * blue * blue + greenPart) / 255.0
        }

        /** Shrinks the image to fit maxWidth x maxHeight, keeping its aspect; each cell averages its source box. */
        @JvmStatic
        fun scaleToFit(source: PixelDrawable, maxWidth: Int, maxHeight: Int): PixelDrawable {
            val scale = min(maxWidth.toDouble() / source.width, maxHeight.toDouble() / source.height)
            val width = max(1, (source.width * scale).toInt())
            val height = max(1, (source.height * scale).toInt())
            val result = PixelDrawable(width, height)
            for (y in 0 until height) {
                val y0 = y * source.height / height
                val y1 = max(y0 + 1, (y + 1) * source.height / height)
                for (x in 0 until width) {
                    val x0 = x * source.width / width
                    val x1 = max(x0 + 1, (x + 1) * source.width / width)
                    var a = 0; var r = 0; var g = 0; var b = 0; var n = 0
                    for (sy in y0 until y1) for (sx in x0 until x1) {
                        val c = source.getPixel(sx, sy)
                        a += c ushr 24; r += c shr 16 and 0xff; g += c shr 8 and 0xff; b += c and 0xff; n++
                    }
                    result.setPixel(x, y, (a / n shl 24) or (r / n shl 16) or (g / n shl 8) or (b / n))
                }
            }
            return result
        }

        /** The count most used colours of the image. */
        @JvmStatic
        fun topColors(image: PixelDrawable, count: Int): Set<Int> =
            image.pixels.toList().groupingBy { it }.eachCount().entries
                .sortedByDescending { it.value }.take(count).map { it.key }.toSet()
    }

    suspend fun rescale(
        input: PixelDrawable,
        factorY: Double,
        factorX: Double,
        minX: Double,
        minY: Double
    ): PixelDrawable {
        // coroutineScope returns only after every row coroutine completes, so input is fully
        // adjusted when returned.
        coroutineScope { adjustRows(input, factorY, factorX, minX, minY) }
        return input
    }

    /** Palette items for the given floss followed by the items of the matches found for them. */
    suspend fun collectResults(floss: Array<Floss>): Array<PaletteItem> {
        // Matching runs on the IO dispatcher; the floss items keep their input order ahead of the
        // match items.
        val matches = withContext(Dispatchers.IO) { matchFloss(floss) }
        val items = floss.map { PaletteItem(it.color, it, null) }.toMutableList()
        items.addAll(matches.values.map { it.blend })
        return items.toTypedArray()
    }
}

/**
 * The two-strand blends of the given floss (written from collectResults' call): one per pair, its
 * colour the mean of both, keyed by that colour; the distance is how far apart the two are.
 */
internal fun matchFloss(floss: Array<Floss>): Map<Int, BestBlend> {
    val blends = LinkedHashMap<Int, BestBlend>()
    for (i in floss.indices) for (j in i + 1 until floss.size) {
        val a = floss[i].color
        val b = floss[j].color
        val mix = (0xff shl 24) or (((a shr 16 and 0xff) + (b shr 16 and 0xff)) / 2 shl 16) or
            (((a shr 8 and 0xff) + (b shr 8 and 0xff)) / 2 shl 8) or (((a and 0xff) + (b and 0xff)) / 2)
        blends.getOrPut(mix) { BestBlend(PaletteItem(mix, floss[i], floss[j]), ColorDistance.deltaE(a, b)) }
    }
    return blends
}

/** One row of the corrections: the row job SaturationCoroutine. */
internal suspend fun CoroutineScope.adjustRow(image: PixelDrawable, y: Int, intensity: Double, saturationBoost: Double, lightnessMix: Double, chromaMix: Double) {
    SaturationCoroutine(image, y, intensity, saturationBoost, lightnessMix, chromaMix, null).invoke(this, null)
}

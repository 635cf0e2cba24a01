package paradise.color

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.withContext
import paradise.color2.Floss
import paradise.util.AppUtils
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

package paradise.color

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.withContext
import paradise.color2.Floss
import paradise.util.AppUtils
import kotlin.math.sqrt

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
        items.addAll(matches.values.map { it.item })
        return items.toTypedArray()
    }
}

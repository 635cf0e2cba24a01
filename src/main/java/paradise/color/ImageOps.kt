package paradise.color

import kotlin.math.max
import kotlin.math.min
import kotlin.math.sqrt
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.CoroutineScope
import paradise.color2.Floss

/**
 * The image steps the import view model calls (written from its calls; the first commit's
 * ImageOps.kt stays in src/unbuilt: its rescale and collectResults need row and floss workers that
 * no file holds). Colour reduction, single and rare-colour removal run in MosaicRefiner.
 */
class ImageOps {
    companion object {
        /** Perceived brightness of an RGB color in the range 0..1. */
        @JvmStatic
        fun luminance(color: Int): Double {
            val red = (color shr 16 and 0xff).toDouble()
            val green = (color shr 8 and 0xff).toDouble()
            val blue = (color and 0xff).toDouble()
            return sqrt(0.299 * red * red + 0.587 * green * green + 0.114 * blue * blue) / 255.0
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

        /**
         * The four corrections row by row (SaturationCoroutine): brightness adds a share of full
         * scale, saturation boosts towards 1, shadows and whites add an offset weighted by each
         * pixel's darkness and brightness. All four at 0 leave the image unchanged.
         */
        @JvmStatic
        suspend fun applyCorrection(image: PixelDrawable, brightness: Float, saturation: Float, shadows: Float, whites: Float) {
            coroutineScope { adjustRows(image, brightness.toDouble(), saturation.toDouble(), shadows.toDouble(), whites.toDouble()) }
            image.dirty = true
        }

        /** The count most used colours of the image. */
        @JvmStatic
        fun topColors(image: PixelDrawable, count: Int): Set<Int> =
            image.pixels.toList().groupingBy { it }.eachCount().entries
                .sortedByDescending { it.value }.take(count).map { it.key }.toSet()

        /** Each floss, then each pair of them as a two-strand blend whose colour is the mean of both. */
        @JvmStatic
        fun generateBlends(floss: Array<Floss>): Array<PaletteItem> {
            val items = floss.map { PaletteItem(it.color, it, null) }.toMutableList()
            for (i in floss.indices) for (j in i + 1 until floss.size) {
                val a = floss[i].color; val b = floss[j].color
                val mix = (0xff shl 24) or (((a shr 16 and 0xff) + (b shr 16 and 0xff)) / 2 shl 16) or
                    (((a shr 8 and 0xff) + (b shr 8 and 0xff)) / 2 shl 8) or (((a and 0xff) + (b and 0xff)) / 2)
                items.add(PaletteItem(mix, floss[i], floss[j]))
            }
            return items.toTypedArray()
        }
    }
}

/** One row of the corrections: the row job SaturationCoroutine. */
internal suspend fun CoroutineScope.adjustRow(image: PixelDrawable, y: Int, intensity: Double, saturationBoost: Double, lightnessMix: Double, chromaMix: Double) {
    SaturationCoroutine(image, y, intensity, saturationBoost, lightnessMix, chromaMix, null).invoke(this, null)
}

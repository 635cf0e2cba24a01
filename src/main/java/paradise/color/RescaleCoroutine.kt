/*
 * Builds the image stored in sourceBitmap from previewBitmap: a plain copy when it already fits,
 * otherwise a resampled one. Resampling runs a horizontal pass from the source into a row buffer,
 * then a vertical pass from that buffer into a byte array. Each pass splits rows between worker
 * threads and the calling thread, and all threads are joined before the next step reads the
 * output. The bytes are then packed into ints and, when sharpening is on, an unsharp mask built
 * from a two-pass blur is applied.
 */
package paradise.color

import paradise.imageimport.ImageImportViewModel
import paradise.scaling.ResampleWorker
import paradise.imaging.Resampler
import paradise.imaging.SmoothingFilter
import paradise.util.ColorUtils
import java.util.concurrent.atomic.AtomicInteger
import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min
import kotlin.math.roundToInt

/**
 * Stores a copy of the source image, or a resampled version of it, in [ImageImportViewModel.scaledImage].
 *
 * The image is kept at its size when it already fits the limits. Otherwise its longer side is
 * scaled to the larger target side (at least 5 px) and, if enabled, sharpened afterwards.
 *
 * @return false when the source was copied unchanged because it already fit, true otherwise
 */
internal fun ImageImportViewModel.rescaleSource(targetWidth: Int, targetHeight: Int): Boolean {
    val limitToTarget = stateHolder.value.needResize
    val source = previewBitmap
    // The copy branch needs both sides within maxImageSize; when they are larger, the image is
    // resampled even if needResize is false.
    if ((!limitToTarget || (source.width <= targetWidth && source.height <= targetHeight)) &&
        source.width <= maxImageSize && source.height <= maxImageSize
    ) {
        sourceBitmap = source.copy()
        return false
    }
    val sharpenEnabled = stateHolder.value.resizeSharpening
    val width = source.width
    val height = source.height
    val longest = max(width, height)
    min(width, height)
    // Both sides share one factor, so the aspect ratio is kept; for example 2000x1000 with targets
    // 800x600 gives 800/2000 = 0.4 and a new size of 800x400, and any target below 5 counts as 5.
    val scale = max(max(targetWidth, 5), max(targetHeight, 5)).toFloat() / longest
    val newWidth = (width * scale).roundToInt()
    val newHeight = (height * scale).roundToInt()
    val sharpen = sharpenEnabled && newWidth > 10 && newHeight > 10
    val result: PixelDrawable
    // When rounding keeps the size unchanged, a copy replaces resampling, yet the function still
    // returns true.
    if (width == newWidth && height == newHeight) {
        result = source.copy()
    } else {
        val resampler = Resampler()
        // Mode 1 means no sharpening; the check further down relies on it, and only mode 3 is set
        // otherwise.
        resampler.sharpenMode = 1
        val threadCount = Runtime.getRuntime().availableProcessors()
        resampler.threadCount = threadCount
        AtomicInteger()
        if (sharpen) {
            resampler.sharpenMode = 3
            resampler.sharpenThreshold = 10
        }
        resampler.dstWidth = newWidth
        resampler.dstHeight = newHeight
        if (newWidth < 3 || newHeight < 3) {
            throw RuntimeException(
                "Error doing rescale. Target size was ${newWidth}x$newHeight but must be at least 3x3."
            )
        }
        resampler.channels = 4
        resampler.srcWidth = width
        resampler.srcHeight = height
        // Holds the horizontal pass output: one row per source row, each newWidth pixels of 4
        // bytes, later read by the vertical pass.
        val work = Array(height) { ByteArray(newWidth * 4) }
        resampler.horizontalWeights = Resampler.buildWeights(resampler.srcWidth, newWidth)
        resampler.verticalWeights = Resampler.buildWeights(resampler.srcHeight, newHeight)
        val input = source.copy()

        // Horizontal pass: worker threads take every threadCount-th row, this thread takes the rest.
        val threads = arrayOfNulls<Thread>(threadCount - 1)
        for (i in 1 until threadCount) {
            val thread = Thread(ResampleWorker(resampler, input, work, i))
            threads[i - 1] = thread
            thread.start()
        }
        resampler.resampleRows(input, work, 0, threadCount)
        Resampler.joinAll(threads)

        // Vertical pass into the RGBA output buffer.
        val outSize = newWidth * newHeight * resampler.channels
        val out = ByteArray(outSize)
        // The threads array is refilled for the second pass; the first batch is already joined, so
        // its slots are free.
        for (i in 1 until threadCount) {
            val thread = Thread(ResampleWorker(resampler, work, out, i))
            threads[i - 1] = thread
            thread.start()
        }
        resampler.resampleColumns(work, out, 0, threadCount)
        Resampler.joinAll(threads)

        val pixelCount = outSize / 4
        val pixels = IntArray(pixelCount)
        for (i in 0 until pixelCount) {
            val offset = i * 4
            // Each pixel's four bytes are packed most significant first; masking with 0xff undoes
            // sign extension, so byte -1 becomes 255.
            pixels[i] = ((out[offset].toInt() and 0xff) shl 24) or
                ((out[offset + 1].toInt() and 0xff) shl 16) or
                ((out[offset + 2].toInt() and 0xff) shl 8) or
                (out[offset + 3].toInt() and 0xff)
        }
        val scaled = PixelDrawable(newWidth, newHeight, pixels)
        // Since only modes 1 and 3 are assigned above, this branch runs exactly when sharpen is
        // true and picks a strength of 0.3.
        if (resampler.sharpenMode != 1) {
            val filter = SmoothingFilter()
            filter.initKernel()
            filter.strength = 0.5f
            filter.threshold = 1
            filter.radius = 2.0f
            filter.initKernel()
            filter.strength = when (resampler.sharpenMode) {
                1 -> 0.0f
                2 -> 0.15f
                3 -> 0.3f
                4 -> 0.45f
                5 -> 0.6f
                else -> throw NullPointerException()
            }
            filter.threshold = resampler.sharpenThreshold
            result = scaled.copy()
            val blurred = result.pixels
            val temp = IntArray(scaled.width * scaled.height)
            val radius = filter.radius
            val w = scaled.width
            val h = scaled.height
            // The blur runs across rows into temp, then back into blurred with width and height
            // swapped; blurred is result's own pixel array.
            if (radius > 0.0f) {
                SmoothingFilter.applyBlurPass(filter.kernel, blurred, temp, w, h, true, false)
                SmoothingFilter.applyBlurPass(filter.kernel, temp, blurred, h, w, false, true)
            }
            // The unsharpened pixels come from scaled, because result's pixels now hold the blur.
            val original = scaled.copy().pixels
            val strength = filter.strength * 4.0f
            var index = 0
            // Unsharp mask: push each channel away from its blurred value when the difference reaches the threshold.
            for (y in 0 until h) {
                for (x in 0 until w) {
                    val rgb = original[index]
                    val red = rgb shr 16 and 0xff
                    var green = rgb shr 8 and 0xff
                    val blue = rgb and 0xff
                    val blurredRgb = blurred[index]
                    val blurredRed = blurredRgb shr 16 and 0xff
                    val blurredGreen = blurredRgb shr 8 and 0xff
                    val blurredBlue = blurredRgb and 0xff
                    val redDiff = red - blurredRed
                    // Example with strength 0.3 (scaled to 1.2) and threshold 10: red 120 over
                    // blurred 100 gives a difference of 20 and 2.2 * 20 + 100 = 144, while a
                    // difference of 5 keeps 120.
                    val newRed = if (abs(redDiff) >= filter.threshold) {
                        ColorUtils.clamp(((strength + 1.0f) * redDiff + blurredRed).toInt())
                    } else {
                        red
                    }
                    val greenDiff = green - blurredGreen
                    if (abs(greenDiff) >= filter.threshold) {
                        green = ColorUtils.clamp(((strength + 1.0f) * greenDiff + blurredGreen).toInt())
                    }
                    val blueDiff = blue - blurredBlue
                    val newBlue = if (abs(blueDiff) >= filter.threshold) {
                        ColorUtils.clamp(((strength + 1.0f) * blueDiff + blurredBlue).toInt())
                    } else {
                        blue
                    }
                    // The top byte comes from the original pixel, and the write lands on the slot
                    // just read, so no later pixel reads a changed value.
                    blurred[index] = (rgb and -0x1000000) or (newRed shl 16) or (green shl 8) or newBlue
                    index++
                }
            }
            blurred.copyInto(result.pixels)
            result.dirty = true
        } else {
            result = scaled
        }
    }
    sourceBitmap = result
    return true
}

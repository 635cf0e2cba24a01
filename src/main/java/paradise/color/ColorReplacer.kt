/*
 * Reads from a copy of the image that gathers the spread error and writes palette colours into the
 * image itself, which is changed in place and returned.
 */
package paradise.color

/**
 * Error-diffusion dithering onto a palette: each pixel takes its nearest palette colour and the
 * difference spreads over the following pixels by the method's weights (as ColorReplaceWorker
 * does per block). [onProgress] gets the percentage done after each row.
 */
class ColorReplacer(
    private val palette: IntArray,
    private val method: DitheringMethod,
    settings: DistanceSettings
) {
    private val replacer = PixelReplacer(palette, settings) {}

    suspend fun process(image: PixelDrawable, onProgress: suspend (Int) -> Unit): PixelDrawable {
        if (palette.isEmpty()) return image
        val source = image.copy()
        val kernel = method.weights
        val kH = kernel.size
        val kW = kernel[0].size
        for (row in 0 until image.height) {
            for (x in 0 until image.width) {
                val fore = source.getPixel(x, row)
                if (fore ushr 24 == 0) continue
                val newColor = replacer.nearest(fore)
                image.setPixel(x, row, newColor)
                // Kernel rows start at the current row and columns are centred on x: a width of 3
                // gives kx from -1 to 1 at index kx + 1.
                for (kx in (-kW / 2) until (kW - kW / 2)) for (ky in 0 until kH) {
                    val weight = kernel[ky][kx + kW / 2]
                    val tx = x + kx
                    if (weight == 0f || tx < 0 || tx >= image.width || row + ky >= image.height) continue
                    // On the current row only pixels to the right receive error, since x itself
                    // and the pixels to its left are already done.
                    if (ky == 0 && kx <= 0) continue
                    var neuron = source.getPixel(tx, row + ky)
                    if (neuron ushr 24 == 0) continue
                    for (shift in intArrayOf(16, 8, 0)) {
                        // Each colour channel gets its own error and alpha is left alone: red 200
                        // mapped to 180 with weight 0.4375 adds 8 (8.75 truncated), and the sum is
                        // clamped to 0..255.
                        val error = (fore shr shift and 0xff) - (newColor shr shift and 0xff)
                        val value = ((neuron shr shift and 0xff) + (error * weight).toInt()).coerceIn(0, 255)
                        neuron = (neuron and (0xff shl shift).inv()) or (value shl shift)
                    }
                    source.setPixel(tx, row + ky, neuron)
                }
            }
            // With 3 rows, progress reports 33, 66, then 100.
            onProgress((row + 1) * 100 / image.height)
        }
        return image
    }
}

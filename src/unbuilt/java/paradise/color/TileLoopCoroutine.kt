package paradise.color

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.launch
import paradise.render.TileRenderer
import kotlin.coroutines.CoroutineContext

/**
 * Renders the image in diagonal bands of 30 px tiles. Every band is awaited before the next one
 * starts, and [processor] is launched on [param] with the band index after each band.
 */
internal suspend fun CoroutineScope.runTileLoop(
    source: PixelDrawable,
    param: CoroutineContext,
    renderer: TileRenderer,
    bounds: PixelDrawable,
    processor: suspend (Int, PixelDrawable) -> Unit
) {
    // Loops over every pixel-offset up to the sum of sides times 30, but only every 30th index
    // starts a band, giving width plus height bands.
    val total = (source.width + source.height) * 30
    var batches = 0
    for (i in 0 until total) {
        if (i % 30 == 0) {
            val diagonal = i / 30
            val jobs = ArrayList<Deferred<Any?>>()
            for (row in 0..diagonal) {
                val x = (diagonal - row) * 30
                // A tile is queued only while its x stays within width and its row index within
                // height; x may equal width.
                if (x <= source.width && row < source.height) {
                    jobs.add(async { renderer.renderTile(source, bounds, row, x) })
                }
            }
            batches++
            jobs.awaitAll()
            // processor runs after the band finishes and is not awaited here, so it may overlap
            // the next band.
            launch(param) { processor(diagonal, bounds) }
        }
    }
}

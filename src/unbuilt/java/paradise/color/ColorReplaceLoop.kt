/*
 * Processes a PixelDrawable in parallel, with one async job per source row, each running a
 * PdfExporter over source, target and pattern. All jobs are awaited, and then the palette size and
 * the elapsed milliseconds are logged.
 */
package paradise.color

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import paradise.actions.ActionHandler
import paradise.files.PdfExporter
import paradise.util.StorageHelper
import kotlin.coroutines.CoroutineContext

class ColorReplaceLoop (
    private val source: PixelDrawable,
    private val pattern: ActionHandler,
    private val target: PixelDrawable,
    private val coroutineContext: CoroutineContext
) {
    suspend fun run(scope: CoroutineScope) {
        val startTime = System.currentTimeMillis()

        (0 until source.height).map { row ->
            scope.async {
                PdfExporter(source, row,
                    target, pattern, this@ColorReplaceLoop.coroutineContext).execute()
            }
        }.awaitAll()

        // This runs only after awaitAll, so the time covers every row; the cast throws if the
        // palette is not an IntArray.
        StorageHelper.logInfo("ColorReplace", "${(pattern.palette as IntArray).size} colors, time ${System.currentTimeMillis() - startTime}")
    }
}

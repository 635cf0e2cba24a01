package paradise.color

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll

/** Processes every row of [image] in its own coroutine and waits for all of them. */
internal suspend fun CoroutineScope.adjustRows(
    image: PixelDrawable,
    factorY: Double,
    factorX: Double,
    minX: Double,
    minY: Double
) {
    (0 until image.height).map { y ->
        async { adjustRow(image, y, factorY, factorX, minX, minY) }
    }.awaitAll()
}

package paradise.imageimport

import paradise.color.ImageOps
import paradise.color.PixelDrawable

internal suspend fun PixelDrawable.sampleRect(left: Float, top: Float, right: Float, bottom: Float): Any {
    // The rectangle edges are widened to Double before the call; their order and range are passed
    // through unchecked.
    return ImageOps.rescale(this, left.toDouble(), top.toDouble(), right.toDouble(), bottom.toDouble())
}

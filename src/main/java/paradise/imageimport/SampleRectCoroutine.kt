package paradise.imageimport

import paradise.color.ImageOps
import paradise.color.PixelDrawable

internal suspend fun PixelDrawable.sampleRect(left: Float, top: Float, right: Float, bottom: Float): Any {
    // The view model's four corrections (brightness, saturation, shadows, whites: correctImage's
    // call) are widened to Double before the call; their range is passed through unchecked.
    return ImageOps.instanceA.rescale(this, left.toDouble(), top.toDouble(), right.toDouble(), bottom.toDouble())
}

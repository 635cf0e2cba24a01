package paradise.imageimport

import paradise.color.PixelDrawable
import kotlinx.coroutines.CoroutineScope

class OffsetTransitionLambda(
	private val imvm: ImageImportViewModel,
	private val x: Int,
	private val y: Int
)
{
	suspend operator fun invoke(coroutineScope: CoroutineScope)
	{
		// The source is resized before correcting, so the new offset reaches every retry.
		imvm.fitSourceImage(x, y)
		var state = imvm.stateFlow.value
		var newImage = correct()
		// Retry with a freshly corrected image until the state update is not raced by another writer
		while (!imvm.stateFlow.compareAndSet(state, state.copy(croppedImage = newImage))) {
			state = imvm.stateFlow.value
			newImage = correct()
		}
	}

	private suspend fun correct(): PixelDrawable
	{
		return imvm.correctImage()
	}
}

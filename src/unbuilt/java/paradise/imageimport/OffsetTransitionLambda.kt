package paradise.imageimport

import paradise.color.PixelDrawable
import paradise.coroutines.CoroutineScope

class OffsetTransitionLambda(
	private val imvm: ImageImportViewModel,
	private val x: Int,
	private val y: Int
)
{
	suspend operator fun invoke(coroutineScope: CoroutineScope)
	{
		// The source is resized before correcting, so the new offset reaches every retry.
		imvm.resizeSource(x, y)
		var state = imvm.uiState.value
		var newImage = correct()
		// Retry with a freshly corrected image until the state update is not raced by another writer
		while (!imvm.uiState.compareAndSet(state, state.copy(croppedImage = newImage))) {
			state = imvm.uiState.value
			newImage = correct()
		}
	}

	private suspend fun correct(): PixelDrawable
	{
		return imvm.correctImage()
	}
}

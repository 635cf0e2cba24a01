/*
 * Applies one image adjustment, chosen by param, to the view model's state. It recomputes the
 * corrected image with the new value, then stores the image and value together, retrying if the
 * state changed meanwhile.
 */
package paradise.imageimport

import paradise.color.PixelDrawable
import kotlinx.coroutines.CoroutineScope

class SizeTransitionLambda(
	private val param: Int,
	private val imvm: ImageImportViewModel,
	private val value: Float
)
{
	suspend operator fun invoke(coroutineScope: CoroutineScope)
	{
		var state = imvm.stateFlow.value
		var newImage = correct()
		// Retry with a freshly corrected image until the state update is not raced by another writer
		while (!imvm.stateFlow.compareAndSet(state, update(state, newImage))) {
			state = imvm.stateFlow.value
			newImage = correct()
		}
	}

	private suspend fun correct(): PixelDrawable
	{
		// 0 is brightness, 1 saturation, 2 shadows; any other param falls to whites.
		return when (param)
		{
			0 -> imvm.correctImage(brightValue = value)
			1 -> imvm.correctImage(saturation = value)
			2 -> imvm.correctImage(shadows = value)
			else -> imvm.correctImage(whites = value)
		}
	}

	private fun update(state: ImageImportUiState, newImage: PixelDrawable): ImageImportUiState
	{
		// Must use the same param mapping as correct(), so the stored value matches the image.
		return when (param)
		{
			0 -> state.copy (croppedImage = newImage, brightness = value)
			1 -> state.copy (croppedImage = newImage, saturation = value)
			2 -> state.copy (croppedImage = newImage, shadows = value)
			else -> state.copy (croppedImage = newImage, whites = value)
		}
	}
}

/*
 * Provides a two-argument suspend function whose behaviour depends on which constructor built it.
 * The arity constructor always gives kind 0 and ignores both of its arguments. The view model
 * constructor gives kind 1. Neither constructor keeps the completion argument.
 */
package paradise.progress

import kotlin.coroutines.Continuation
import paradise.color.PixelDrawable
import paradise.sg.FlowCollector
import paradise.u6.MathUtils
import paradise.imageimport.ImageImportViewModel

/**
 * Kind 0 reduces an array of constraint states to the first one that is not met;
 * kind 1 publishes image import progress to the view model's state.
 */
class ProgressUpdate : suspend (Any?, Any?) -> Unit {
    private val kind: Int
    private val viewModel: ImageImportViewModel?

    constructor(arity: Int, completion: Continuation<*>?) {
        kind = 0
        viewModel = null
    }

    constructor(viewModel: ImageImportViewModel, completion: Continuation<*>?) {
        kind = 1
        this.viewModel = viewModel
    }

    @Suppress("UNCHECKED_CAST")
    override suspend fun invoke(first: Any?, second: Any?) {
        when (kind) {
            0 -> {
                val collector = first as FlowCollector<Any?>
                val states = second as Array<ConstraintsState>
                // Example: [met, X, Y] emits X, while an array that is all met, or empty, emits
                // ConstraintsMet.
                collector.emit(states.firstOrNull { it != ConstraintsMet } ?: ConstraintsMet)
            }
            else -> {
                val processedRows = (first as Number).toInt()
                val pixels = second as PixelDrawable
                // Only the kind 1 constructor sets viewModel, so the non-null assertion holds on
                // this path.
                val stateFlow = viewModel!!.stateFlow
                do {
                    val current = stateFlow.value
                    // Example: 25 processed rows of a 200-pixel height gives 12.5 before rounding.
                    // The progress count is kept as the raw row count.
                    val percent = MathUtils.round(processedRows.toDouble() / pixels.height * 100)
                } while (!stateFlow.compareAndSet(
                        current,
                        current.copy(progressCount = processedRows, progressPercent = percent)
                    )
                )
            }
        }
    }
}

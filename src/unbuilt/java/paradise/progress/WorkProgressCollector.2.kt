/*
 * A flow collector whose kind selects its behaviour. Kind 0 forwards each ConstraintsState to a
 * listener along with a WorkSpec. Kind 1 passes values downstream while a predicate holds. Kind 2
 * stores the first value that matches and stops the flow. Kinds 1 and 2 stop by throwing
 * AbortFlowException with this collector as its owner. Any other kind ignores every value.
 */
package paradise.progress

import androidx.work.impl.model.WorkSpec
import paradise.dg.u
import paradise.m3.WorkInfo
import paradise.sg.FlowCollector
import paradise.tg.AbortFlowException
import paradise.sync2.SyncSettingsViewModel

/**
 * Collector whose behaviour depends on [kind]: constraint listener (0), take-while (1),
 * first-match (2), on-each (3) or work progress reporting (any other kind).
 */
/** Waiting remainder of WorkProgressCollector: kinds 0-2 (WorkManager 2.9 constraint tracking and the flow operators' internal abort, library internals that nothing app-side calls). */
class WorkProgressCollector2(
    val first: Any?,
    val second: Any?,
    val kind: Int
) : FlowCollector<Any?> {

    

    @Suppress("UNCHECKED_CAST")
    override suspend fun emit(value: Any?) {
        when (kind) {
            0 -> {
                // A value of any other type throws ClassCastException before the listener is
                // called.
                val state = value as ConstraintsState
                (first as OnConstraintsStateChangedListener).onConstraintsStateChanged(second as WorkSpec, state)
            }
            1 -> {
                if (!(first as suspend (Any?) -> Boolean).invoke(value)) {
                    // Throwing stops the upstream at the first rejected value; that value is never
                    // forwarded downstream.
                    throw AbortFlowException(this)
                }
                (second as FlowCollector<Any?>).emit(value)
            }
            2 -> {
                if ((first as suspend (Any?) -> Boolean).invoke(value)) {
                    (second as u).b = value
                    // Stores the match before aborting, so the caller can read it after catching
                    // the exception.
                    throw AbortFlowException(this)
                }
            }
        }
    }
}

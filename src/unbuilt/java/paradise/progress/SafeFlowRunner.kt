/*
 * Adapts the stored block into a Flow whose collect depends on kind. Kind 0 treats block as an
 * array of flows, kind 1 as a builder lambda run against a SafeCollector, and any other kind as an
 * upstream flow. The builder constructor always sets kind 1.
 */
package paradise.progress

import kotlin.coroutines.coroutineContext
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import paradise.dispatch.ViewModelAccessor
import paradise.favorites.FlowMapper
import paradise.m3.g0
import paradise.pg.v1
import paradise.sg.Flow
import paradise.sg.FlowCollector
import paradise.sg.n
import paradise.tg.SafeCollector

/**
 * Kind 0 combines an array of flows, kind 1 runs a flow builder block through a
 * [SafeCollector], any other kind forwards an upstream flow through a [FlowMapper].
 */
class SafeFlowRunner(
    val block: Any?,
    val kind: Int
) : Flow<Any?> {

    constructor(block: suspend FlowCollector<Any?>.() -> Unit) : this(block, 1)

    @Suppress("UNCHECKED_CAST")
    override suspend fun collect(collector: FlowCollector<Any?>) {
        when (kind) {
            0 -> {
                val flows = block as Array<Flow<Any?>>
                // ProgressUpdate(3, null) goes through the arity constructor, so it acts as the
                // kind 0 reducer that emits the first unmet constraint state.
                val combineBlock = paradise.tg.n(flows, ViewModelAccessor(flows, 3), ProgressUpdate(3, null), collector, null)
                suspendCoroutineUninterceptedOrReturn<Unit> { continuation ->
                    val coroutine = v1(continuation.context, continuation, 1)
                    g0.Z(coroutine, true, coroutine, combineBlock)
                }
            }
            1 -> {
                val safeCollector = SafeCollector(collector, coroutineContext)
                try {
                    (block as suspend FlowCollector<Any?>.() -> Unit).invoke(safeCollector)
                } finally {
                    // Being in finally, this runs whether the block returns, throws or is
                    // cancelled.
                    safeCollector.releaseIntercepted()
                }
            }
            else -> (block as n).collect(FlowMapper(collector, 2))
        }
    }
}

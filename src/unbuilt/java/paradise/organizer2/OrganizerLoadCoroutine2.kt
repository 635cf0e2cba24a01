package paradise.organizer2

import paradise.dispatch.StateCollector
import paradise.pg.CoroutineScope
import paradise.q1.h

class OrganizerLoadCoroutine2(
    private val owner: OrganizerFragment,
    private val variant: Int,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Variant 0 collects the UI state flow itself; any other value only hands a fresh
        // variant-0 instance to the view lifecycle's h.
        when (variant) {
            0 -> {
                owner.getOrganizerViewModel().uiStateFlow.collect(StateCollector(owner, 13))
            }
            else -> {
                // Runs the collecting variant bound to the view lifecycle
                owner.viewLifecycleOwner.lifecycle.h(OrganizerLoadCoroutine2(owner, 0))
            }
        }
    }
}

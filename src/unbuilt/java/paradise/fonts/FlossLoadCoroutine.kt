package paradise.fonts

import com.garrorel.crossstitch.ui.dialogs.material_edit.MaterialEditDialog
import paradise.dispatch.StateCollector
import paradise.q1.u0

// Mode 0 collects the dialog's UI state; any other mode runs a mode 0 load
// through u0.h with the lifecycle taken from dialog.p().
class FlossLoadCoroutine(val dialog: MaterialEditDialog,
                         val mode: Int) {

    suspend fun load() {
        when (mode) {
            0 -> {
                dialog.viewModel.uiStateFlow.collect(StateCollector(dialog, 11))
            }
            else -> {
                // A mode 0 instance of this class is started inside u0.h, so the state collection
                // runs under the lifecycle from vm.f.
                val vm = dialog.p()
                vm.b()
                u0.h(vm.f) { FlossLoadCoroutine(dialog, 0).load() }
            }
        }
    }
}

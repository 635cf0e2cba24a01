/*
 * Kind 0 passes each value emitted by uiStateFlow to a StateCollector built for the dialog. Other
 * kinds run a kind-0 job inside collectWhileActive on the dialog's view lifecycle.
 */
package paradise.printorganizer

import com.garrorel.crossstitch.ui.dialogs.print_organizers.PrintOrganizersDialog
import paradise.dispatch.StateCollector
import paradise.lifecycle.ActivityScopes

class PrintOrganizersLoadJob(
    val dialog: PrintOrganizersDialog,
    val kind: Int,
) {
    suspend fun run() {
        // Kind 0 collects the UI state; other kinds run kind 0 bound to the view lifecycle.
        when (kind) {
            0 -> {
                // collect suspends this coroutine for as long as the flow keeps emitting.
                this.dialog.printViewModel.uiStateFlow.collect(StateCollector(this.dialog, 16))
            }
            else -> {
                // The dialog is held in a local so the block can build a kind-0 job for the same
                // dialog.
                val organizersDialog = this.dialog
                val lifecycleOwner = organizersDialog.viewLifecycleOwner
                ActivityScopes.collectWhileActive(lifecycleOwner.lifecycle) {
                    PrintOrganizersLoadJob(organizersDialog, 0).run()
                }
            }
        }
    }
}

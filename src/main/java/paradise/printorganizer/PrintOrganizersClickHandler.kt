/*
 * Dispatches one UI callback for the print organizers dialog, with the action chosen by kind.
 * Kinds 0, 3, 4 and 5, and any other value not listed, store a Boolean in the view model's
 * uiState. Each does this by copying the current state and retrying compareAndSet until the write
 * succeeds. Kind 1 reads buttonType from uiStateFlow and then generates results, shares the result
 * file or opens the purchases dialog. Kind 2 opens the instruction URL.
 */
package paradise.printorganizer

import com.garrorel.crossstitch.R
import com.garrorel.crossstitch.ui.dialogs.print_organizers.PrintOrganizersDialog
import paradise.billing2.BaseBillingActivity
import paradise.util.AppUtils
import java.io.File

/**
 * kind is fixed at construction and picks the action for every call. value is read only by the
 * toggle kinds, which need it to be a Boolean.
 */
class PrintOrganizersClickHandler(
    val dialog: PrintOrganizersDialog,
    val kind: Int,
) : Function1<Any?, Unit> {
    override fun invoke(value: Any?) {
        // Option toggles retry compareAndSet until the new state is stored.
        when (kind) {
            0 -> {
                // Any non-Boolean value makes this cast throw ClassCastException.
                val booleanValue = value as Boolean
                val uiState = this.dialog.getPrintViewModel().uiState
                // Each pass rereads the state. If another writer changes it between the read and
                // the write, compareAndSet fails and the loop rebuilds the copy from the newer
                // state, so that writer's update is kept.
                while (true) {
                    val current = uiState.value as PrintOrganizersUiState
                    // The new Boolean goes only into the fifth Boolean position of the copy. The
                    // sibling toggle kinds below each use a different position.
                    if (uiState.compareAndSet(current, PrintOrganizersUiState.`copy$default`(current, null, null, null, null, booleanValue, false, false, false, false, null, null, null, null, null, 16367))) {
                        return
                    }
                }
            }
            1 -> {
                // The branch is chosen from the state at click time, so the same button runs a
                // different action as buttonType changes.
                val ordinal = (this.dialog.getPrintViewModel().uiStateFlow.value as PrintOrganizersUiState).buttonType.ordinal
                when (ordinal) {
                    0 -> {
                        this.dialog.getPrintViewModel().generateResults()
                    }
                    1 -> {
                        // The file path is read again from the latest state, not from the state
                        // that chose this branch.
                        AppUtils.shareFile(
                            this.dialog.requireContext(),
                            File((this.dialog.getPrintViewModel().uiStateFlow.value as PrintOrganizersUiState).resultFilePath),
                        )
                    }
                    2 -> {
                        // The cast throws if the dialog has no activity or the host is not a
                        // BaseBillingActivity.
                        val hostActivity = this.dialog.activity
                        (hostActivity as BaseBillingActivity).showPurchasesDialog()
                    }
                    else -> throw NoWhenBranchMatchedException()
                }
            }
            2 -> {
                // The URL comes from a string resource, so it can change without code changes.
                AppUtils.openUrl(
                    this.dialog.requireContext(),
                    this.dialog.getString(R.string.organizer_instruction_url),
                )
            }
            3 -> {
                val booleanValue = value as Boolean
                val uiState = this.dialog.getPrintViewModel().uiState
                while (true) {
                    val current = uiState.value as PrintOrganizersUiState
                    // The same retry loop as kind 0, but the value goes into the sixth Boolean
                    // position.
                    if (uiState.compareAndSet(current, PrintOrganizersUiState.`copy$default`(current, null, null, null, null, false, booleanValue, false, false, false, null, null, null, null, null, 16351))) {
                        return
                    }
                }
            }
            4 -> {
                val booleanValue = value as Boolean
                val uiState = this.dialog.getPrintViewModel().uiState
                while (true) {
                    val current = uiState.value as PrintOrganizersUiState
                    // The same retry loop, with the value going into the seventh Boolean position.
                    if (uiState.compareAndSet(current, PrintOrganizersUiState.`copy$default`(current, null, null, null, null, false, false, booleanValue, false, false, null, null, null, null, null, 16319))) {
                        return
                    }
                }
            }
            5 -> {
                val booleanValue = value as Boolean
                val uiState = this.dialog.getPrintViewModel().uiState
                while (true) {
                    val current = uiState.value as PrintOrganizersUiState
                    // The same retry loop, with the value going into the eighth Boolean position.
                    if (uiState.compareAndSet(current, PrintOrganizersUiState.`copy$default`(current, null, null, null, null, false, false, false, booleanValue, false, null, null, null, null, null, 16255))) {
                        return
                    }
                }
            }
            else -> {
                // Every kind not matched above, including negative values, lands here and sets the
                // ninth Boolean position.
                val booleanValue = value as Boolean
                val uiState = this.dialog.getPrintViewModel().uiState
                while (true) {
                    val current = uiState.value as PrintOrganizersUiState
                    if (uiState.compareAndSet(current, PrintOrganizersUiState.`copy$default`(current, null, null, null, null, false, false, false, false, booleanValue, null, null, null, null, null, 16127))) {
                        return
                    }
                }
            }
        }
    }
}

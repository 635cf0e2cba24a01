/*
 * Handles a click by showing a confirmation dialog over the dialog's activity, with
 * R.string.confirmation as the title and the sync_to_folder_confirmation text as the body. A
 * ConfirmCallback of kind 3 receives the answer. Every kind value takes the same branch.
 */
package paradise.sync2

import android.view.View
import com.garrorel.crossstitch.R
import com.garrorel.crossstitch.ui.dialogs.sync_settings.SyncSettingsDialog
import paradise.ui.DialogHelper
import paradise.w1.ConfirmCallback

/** Waiting remainder of SyncSettingsClickListener: its other kind, which joins back with the "sync to folder" action (SyncFolderAction kind 0). */
class SyncSettingsClickListener2(
    private val dialog: SyncSettingsDialog,
    private val kind: Int,
) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (kind) {
            else -> {
                // requireActivity throws IllegalStateException if the dialog is no longer attached
                // to an activity.
                DialogHelper.showConfirmDialogText(
                    dialog.requireActivity(),
                    R.string.confirmation,
                    dialog.getString(R.string.sync_to_folder_confirmation),
                    ConfirmCallback(dialog, 3),
                )
            }
        }
    }
}

package paradise.sync2

import android.content.Intent
import android.view.View
import com.garrorel.crossstitch.R
import com.garrorel.crossstitch.sync.worker.CancelCloudSyncReceiver
import com.garrorel.crossstitch.ui.dialogs.sync_settings.SyncSettingsDialog
import paradise.billing2.BillingActivity
import paradise.ui.DialogHelper
import paradise.w1.ConfirmCallback

/**
 * Kind 0 cancels a running cloud sync, kind 1 starts cloud sign-in or offers a purchase, any other
 * kind asks before syncing to a folder.
 */
class SyncSettingsClickListener(
    private val dialog: SyncSettingsDialog,
    private val kind: Int,
) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (kind) {
            0 -> {
                dialog.requireContext().sendBroadcast(
                    Intent(
                        dialog.requireContext(),
                        CancelCloudSyncReceiver::class.java,
                    ),
                )
            }
            1 -> {
                // Cloud sign-in is only offered when seriesInfo is set in the current state;
                // otherwise the purchase dialog opens instead.
                if ((dialog.viewModel.stateFlow.value as SyncStateValue).seriesInfo) {
                    // A blank client id leaves sign-in impossible, so the state is refreshed with
                    // a message instead of launching the auth flow.
                    if ("YOUR_YANDEX_CLIENT_ID".isBlank()) {
                        dialog.viewModel.refreshState(
                            dialog.getString(R.string.cloud_client_id_missing),
                        )
                    } else {
                        dialog.yandexAuthLauncher.launch(
                            paradise.ze.c(paradise.bf.f.NATIVE, null),
                            null,
                        )
                    }
                } else {
                    (dialog.activity as BillingActivity).showPurchasesDialog()
                }
            }
            else -> {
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

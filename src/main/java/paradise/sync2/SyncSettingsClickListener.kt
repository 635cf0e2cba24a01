package paradise.sync2

import android.content.Intent
import android.view.View
import com.garrorel.crossstitch.R
import com.garrorel.crossstitch.sync.worker.CancelCloudSyncReceiver
import com.garrorel.crossstitch.ui.dialogs.sync_settings.SyncSettingsDialog
import paradise.billing2.BaseBillingActivity

/**
 * Kind 0 cancels a running cloud sync, kind 1 starts cloud sign-in or offers a purchase. Its other
 * kind (confirm before syncing to a folder) waits in SyncSettingsClickListener.2.kt.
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
                // Cloud sign-in is only offered when the cloud sync is purchased;
                // otherwise the purchase dialog opens instead.
                if (dialog.viewModel.stateStore.value.cloudSyncPurchased) {
                    // A blank client id leaves sign-in impossible, so the state is refreshed with
                    // a message instead of launching the auth flow.
                    if ("YOUR_YANDEX_CLIENT_ID".isBlank()) {
                        dialog.viewModel.refreshState(
                            dialog.getString(R.string.cloud_client_id_missing),
                        )
                    } else {
                        dialog.yandexAuthLauncher.launch(null)
                    }
                } else {
                    (dialog.activity as BaseBillingActivity).showPurchasesDialog()
                }
            }
        }
    }
}

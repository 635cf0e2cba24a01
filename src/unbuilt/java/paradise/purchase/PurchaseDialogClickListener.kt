/*
 * Handles a click in the purchase dialog according to mode. Modes 0 and 1 both open the purchases
 * dialog on the host activity, cast to BillingActivity. Any other mode launches the system account
 * chooser, limited to com.google accounts and showing the dialog's prompt string.
 */
package paradise.purchase

import android.accounts.AccountManager
import android.view.View
import com.garrorel.crossstitch.R
import com.garrorel.crossstitch.ui.dialogs.image_purchase_info.PurchaseImageConverterDialog
import paradise.billing2.BillingActivity

class PurchaseDialogClickListener(val dialog: PurchaseImageConverterDialog, val mode: Int) :
  View.OnClickListener {
  override fun onClick(view: View) {
    when (mode) {
      0 -> (dialog.hostActivity() as BillingActivity).showPurchasesDialog()
      1 -> (dialog.hostActivity() as BillingActivity).showPurchasesDialog()
      else -> dialog.chooseAccountLauncher.launch(
        AccountManager.newChooseAccountIntent(
          null, null, arrayOf("com.google"), dialog.stringOf(R.string.choose_account_for_patterns), null, null, null
        ), null
      )
    }
  }
}

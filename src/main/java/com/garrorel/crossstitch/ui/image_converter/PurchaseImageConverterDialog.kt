/*
 * Shows a dialog offering a pro upgrade, full image access and an account choice. It draws from
 * the activity-scoped ImageImportStateHolder's settingsFlow once at setup and then on each
 * emission. Button text and enabled flags follow the purchase state. A picked account name is
 * saved to preferences and written into the view model's settingsState. The pro purchase is handed
 * to the hosting BillingActivity.
 */
package com.garrorel.crossstitch.ui.image_converter

import android.accounts.AccountManager
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.garrorel.crossstitch.R
import com.garrorel.crossstitch.databinding.DialogImageProInfoBinding
import dialogs.BaseDialog
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import paradise.billing.BillingActivity
import paradise.config2.AppPreferences
import paradise.imageimport.ImageImportPurchaseState
import paradise.imageimport.ImageImportStateHolder

class PurchaseImageConverterDialog : BaseDialog(R.layout.dialog_image_pro_info) {

    private val binding by lazy { DialogImageProInfoBinding.bind(requireView()) }

    private val proImageViewModel by viewModels<ImageImportStateHolder>()

    /**
     * Scoped to the activity, so this dialog shares state with the activity and its other
     * fragments.
     */
    private val viewModel by activityViewModels<ImageImportStateHolder>()

    override fun getDialogWidth(): Int = 600

    override fun initViews() {
        // Fills the views from the current value before the coroutine starts collecting.
        renderState(viewModel.settingsFlow.value)
        lifecycleScope.launch {
            viewModel.settingsFlow.collect {
                renderState(it)
            }
        }
    }

    fun renderState(state: ImageImportPurchaseState) {
        // Click listeners are set again on every render. The cast requires the host activity to be
        // a BillingActivity.
        binding.btnPurchasePro.setOnClickListener { (requireActivity() as BillingActivity).purchasePro() }
        if (state.hasPro == true ) {
            binding.btnPurchasePro.text = getString(R.string.you_are_a_pro_user)
            binding.btnPurchasePro.isEnabled = false
        }
        binding.btnPurchaseImage.setOnClickListener { launchAccountPicker() }
        // Image purchase is enabled only when hasPro is true and hasFullImage is false. With no
        // pro it shows the "purchase pro first" text; with full access it shows the already-owned
        // text.
        if (! state.hasPro) {
            binding.btnPurchaseImage.text = getString(R.string.you_need_purchase_pro_first)
            binding.btnPurchaseImage.isEnabled = false
        } else if (state.hasFullImage) {
            binding.btnPurchaseImage.text = getString(R.string.you_already_have_a_full_access)
            binding.btnPurchaseImage.isEnabled = false
        } else {
            binding.btnPurchaseImage.text = getString(R.string.buy_pro_image)
            binding.btnPurchaseImage.isEnabled = true
        }
        binding.proUserInfo.text = getString(R.string.image_converter_pro_info, 100, 100, 30)
        binding.btnSelectAccount.setOnClickListener { launchAccountPicker() }
        // A null account falls back to the no_account string.
        val accountName = state.account ?: getString(R.string.no_account)
        binding.accountUser.text = getString(R.string.selected_account, accountName)
    }

    override fun initListeners() {
    }

    /**
     * Registered during property initialization, before the fragment is created. If the picker
     * returns no data or no account name, neither the preferences nor the state change.
     */
    private val accountPickerLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()) { result ->
        // Kept as ImageImportActivity's account picker keeps it, and shown in the dialog.
        result.data?.getStringExtra(AccountManager.KEY_ACCOUNT_NAME)?.let { name ->
            AppPreferences.prefs.edit().putString("account_name", name).apply()
            // Carries over hasPro and hasFullImage, so only the account field changes.
            viewModel.settingsState.update { ImageImportPurchaseState(name, it.hasPro, it.hasFullImage) }
        }
    }

    fun launchAccountPicker() {
        // Limits the chooser to accounts of type "com.google", with no preselected account or
        // extra filters.
        val intent = AccountManager.newChooseAccountIntent(
            null,
            null,
            arrayOf("com.google"),
            getString(R.string.choose_account_for_patterns),
            null,
            null,
            null
        )
        accountPickerLauncher.launch(intent)
    }

}

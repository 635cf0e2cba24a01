/*
 * Hosts the image import navigation graph and the activity-scoped import view models that its
 * fragments share. onCreate sets the graph only on a fresh start and passes the launching intent's
 * extras as the start arguments. A coroutine collects BillingRepository.productsFlow and
 * recomputes the title on every emission. The account picker stores the chosen account name in
 * AppPreferences under "account_name".
 */
package com.garrorel.crossstitch.ui.image_converter

import android.accounts.AccountManager
import android.os.Bundle
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.NavHostFragment
import com.garrorel.crossstitch.R
import kotlin.reflect.KProperty
import kotlinx.coroutines.launch
import paradise.billing.BillingActivity
import paradise.billing2.BillingRepository
import paradise.billing3.PurchaseOption
import paradise.config2.AppPreferences
import paradise.imageimport.ImageImportStateHolder
import paradise.imageimport.ImageImportViewModel

/**
 * Host of the image import (written from its callers): the import graph starts at
 * ImageImportFragment with the picture's "arg:filepath"; the activity shows the image converter
 * offer and picks the account saved patterns are tied to.
 */
class ImageImportActivity : BillingActivity() {

    /**
     * This is activity-scoped, so fragments using activityViewModels get this same instance.
     */
    val viewModel by viewModels<ImageImportViewModel>()

    val purchaseState by viewModels<ImageImportStateHolder>()

    /**
     * The launcher is registered as a property initializer, so registration happens before the
     * activity starts, as the Activity Result API requires. A cancelled pick or a result with no
     * account name stores nothing.
     */
    private val accountPicker = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        result.data?.getStringExtra(AccountManager.KEY_ACCOUNT_NAME)?.let {
            AppPreferences.prefs.edit().putString("account_name", it).apply()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_image_import)
        val host = supportFragmentManager.findFragmentById(R.id.imageNavHost) as NavHostFragment
        navController = host.navController
        // After recreation the nav host restores its own back stack, and setting the graph again
        // would reset it. That is why this runs only when there is no saved state.
        if (savedInstanceState == null) {
            host.navController.setGraph(R.xml.image_import_graph, intent.extras)
        }
        // The title follows the purchases (CoroutineTask kind 12).
        lifecycleScope.launch {
            // The collection runs in lifecycleScope, so it stops when the activity is destroyed.
            BillingRepository.productsFlow.collect { updateTitle() }
        }
    }

    /**
     * There are three cases. Pro with the image converter purchased shows the purchase title. Pro
     * without it shows the import title with a "[PRO] " prefix. Anyone else sees the plain import
     * title.
     */
    fun updateTitle() {
        if (isPro() && BillingRepository.checkPurchased(PurchaseOption.IMAGE_CONVERTER, true)) {
            title = getString(R.string.image_purchase_title)
        } else if (isPro()) {
            title = "[PRO] " + getString(R.string.import_image_title)
        } else {
            setTitle(R.string.import_image_title)
        }
    }

    /** The "purchase information" button of the Pro dialogs: the image converter offer. */
    fun onDialogClick() {
        PurchaseImageConverterDialog().show(supportFragmentManager, "PurchaseImageConverterDialog")
    }

    /** Saved patterns are tied to an account: asks for one (Google accounts). */
    fun showAccount() {
        // The chooser offers only accounts of the "com.google" type and shows the
        // choose_account_for_patterns text.
        accountPicker.launch(
            AccountManager.newChooseAccountIntent(
                null, null, arrayOf("com.google"), getString(R.string.choose_account_for_patterns), null, null, null
            )
        )
    }

    companion object {
        @JvmField
        val delegatedProperties: Array<KProperty<*>> = arrayOf()
    }
}

/*
 * Hosts the PDF import. The import graph is set on the nav host with the intent's extras only on a
 * first start. The PDF is opened on IO into the activity-scoped PdfImportViewModel while the view
 * model holds no document, and users without PRO get a PRO offer each time the activity is
 * created.
 */
package com.garrorel.crossstitch.ui.pdf_converter

import android.os.Bundle
import androidx.activity.viewModels
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.NavHostFragment
import com.garrorel.crossstitch.R
import kotlin.reflect.KProperty
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import paradise.billing.BillingActivity
import paradise.pdfconvert.PdfImportViewModel
import paradise.pdfconvert.openDocument

/**
 * Host of the PDF import (written from its callers): the import graph starts at PDFImportFragment
 * with the file's "arg:filepath" and "arg:pass"; the PDF is opened into the view model, and users
 * without PRO get the PDF import offer (files.CoroutineTask kind 3).
 */
class PDFImportActivity : BillingActivity() {

    val viewModel by viewModels<PdfImportViewModel>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_pdf_import)
        val host = supportFragmentManager.findFragmentById(R.id.pdfNavHost) as NavHostFragment
        navController = host.navController
        // On recreation the nav host restores its graph and back stack itself; setting the graph
        // again would reset them.
        if (savedInstanceState == null) {
            host.navController.setGraph(R.xml.pdf_import_graph, intent.extras)
        }
        setTitle(R.string.import_pdf_title)
        val vm = viewModel
        // The view model outlives recreation, so a document that is already open is not opened
        // again; missing extras become empty strings.
        if (vm.document == null) {
            vm.cacheKeyPrefix = intent.getStringExtra("arg:filepath") ?: ""
            vm.password = intent.getStringExtra("arg:pass") ?: ""
            lifecycleScope.launch(Dispatchers.IO) { openDocument(vm) }
        }
        if (!isPro()) {
            showProOffer()
        }
    }

    /** The PRO offer: buy, or leave the import. */
    fun showProOffer() {
        // Cancelable false: back or a tap outside does not close it, so buying or finishing is the
        // only way on.
        AlertDialog.Builder(this)
            .setMessage(R.string.pro_users_pdf)
            .setCancelable(false)
            .setPositiveButton(R.string.buy_pro) { _, _ -> showPurchases() }
            .setNegativeButton(R.string.cancel) { _, _ -> finish() }
            .show()
    }

    fun showPurchases() {
        purchasePro()
    }

    companion object {
        @JvmField
        val delegatedProperties: Array<KProperty<*>> = arrayOf()
    }
}

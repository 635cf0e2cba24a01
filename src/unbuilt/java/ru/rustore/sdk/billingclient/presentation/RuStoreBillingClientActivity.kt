/*
 * Activity that gets a BillingClientViewModel through ViewModelInitializer and, in onCreate, hands
 * the view model's state to a StateObserver bound to this activity.
 */
package ru.rustore.sdk.billingclient.presentation

import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import billing.BillingClientViewModel
import billing.StateObserver
import c7.f0_2
import g.d_2

internal class RuStoreBillingClientActivity : d_2(0) {

    private val viewModel: BillingClientViewModel by f0_2.d(ViewModelInitializer())

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)

        viewModel.state.d(this, StateObserver(this))
    }

    private inner class ViewModelInitializer : () -> BillingClientViewModel {
        override fun invoke(): BillingClientViewModel {
            val factory = y()
            // ViewModelProvider returns any BillingClientViewModel already held by the given store
            // instead of creating a new one.
            return ViewModelProvider(f(), factory, d(),)[BillingClientViewModel::class.java]
        }
    }

    companion object {
        /**
         * Same value as the 0 passed to the superclass constructor.
         */
        const val DEFAULT_MODE = 0
    }
}

package ru.melrano.sdakit.paylibdomain.api.config

import ru.melrano.sdakit.core.config.domain.FeatureFlag

/**
 * Feature flags for Paylib SDK.
 */
public interface PaylibDomainFeatureFlags : FeatureFlag {

    /**
     * True enables checking the invoice executed status.
     */
    public fun isCheckInvoiceExecutedStatusEnabled(): Boolean
}

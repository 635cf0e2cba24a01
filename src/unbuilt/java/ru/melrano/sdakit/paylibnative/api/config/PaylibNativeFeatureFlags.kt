/*
 * Extends FeatureFlag with switches for the native payment SDK. Every getter returns a nullable
 * Boolean, so callers have three cases to handle: true, false or null.
 */
package ru.melrano.sdakit.paylibnative.api.config

import ru.melrano.sdakit.core.config.domain.FeatureFlag

/**
 * Feature flags for Paylib Native SDK.
 */
public interface PaylibNativeFeatureFlags : FeatureFlag {

    public fun isPaylibMobileEnabled(): Boolean?

    public fun isPaylibAddCardFlowWithProfileEnabled(): Boolean?

    public fun isPaylibSbpAllBanksEnabled(): Boolean?

    public fun isPaylibSbpEnabled(): Boolean?

    public fun isPaylibUseSaveCardFlowEnabled(): Boolean?

    public fun isPaylibDesign2Enabled(): Boolean?

    public fun isSpasiboEnabled(): Boolean?

    public fun isUseWebEnabled(): Boolean?
}

package ru.melrano.sdakit.core.graphics.config

import ru.melrano.sdakit.core.config.domain.FeatureFlag

/**
 * Feature flag interface controlling whether dynamic image hash validation is enabled
 * and whether a graylist policy should be applied.
 */
interface CheckHashFeatureFlag : FeatureFlag {
    /**
     * Returns `true` if image hash check is enabled.
     */
    fun isEnabled(): Boolean

    /**
     * Returns `true` if gray-list validation must be applied.
     */
    fun grayListEnabled(): Boolean
}

package ru.melrano.sdakit.core.navigation.domain

import ru.melrano.sdakit.core.config.domain.FeatureFlag

/**
 * Feature for navigation
 */
interface NavigationFeatureFlag : FeatureFlag {

    /**
     * Means that tiny app will be closed if last application is closed
     */
    fun closeTinyOnLastAppClosedEnabled(): Boolean
}

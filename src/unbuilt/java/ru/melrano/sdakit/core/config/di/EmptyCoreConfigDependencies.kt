/*
 * Supplies the CoreConfigDependencies returned by CoreConfigDependencies.empty(): both getters
 * return null, so neither a FeatureFlagManager nor a UUIDProvider is supplied.
 */
package ru.melrano.sdakit.core.config.di

import ru.melrano.sdakit.core.config.domain.FeatureFlagManager
import ru.melrano.sdakit.core.config.domain.UUIDProvider
import ru.melrano.sdakit.core.di.platform.OverrideDependency

internal class EmptyCoreConfigDependencies : CoreConfigDependencies {

    @get:OverrideDependency
    override val featureFlagManager: FeatureFlagManager?
        get() = null

    @get:OverrideDependency
    override val uuidProvider: UUIDProvider?
        get() = null
}

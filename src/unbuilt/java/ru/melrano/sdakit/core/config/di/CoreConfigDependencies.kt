package ru.melrano.sdakit.core.config.di

import androidx.annotation.Keep
import ru.melrano.sdakit.core.config.domain.FeatureFlagManager
import ru.melrano.sdakit.core.config.domain.UUIDProvider
import ru.melrano.sdakit.core.di.platform.OverrideDependency

/**
 * Config dependencies for the core module; a null property means no override is supplied.
 */
@Keep
interface CoreConfigDependencies {

    /**
     * Allows to specify your own FeatureFlagManager implementation.
     */
    @get:OverrideDependency
    val featureFlagManager: FeatureFlagManager?

    /**
     * Allows you to override default logic of you app's UUID generation.
     */
    @get:OverrideDependency
    val uuidProvider: UUIDProvider?

    companion object {

        // Returns an instance where neither override is supplied, so default behaviour applies.
        @Keep
        fun empty(): CoreConfigDependencies = EmptyCoreConfigDependencies()
    }
}

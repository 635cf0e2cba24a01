package ru.melrano.sdakit.core.analytics.di

import androidx.annotation.Keep
import ru.melrano.sdakit.core.analytics.domain.CoreAnalytics

/**
 * Dependencies to provide [CoreAnalytics] implementation to SDK implementation
 */
@Keep
public interface CoreAnalyticsDependencies {

    /**
     * Implementation of analytics engine
     */
    public val coreAnalytics: CoreAnalytics?

    public companion object {
        /**
         * Creates [CoreAnalyticsDependencies] that does not supply anything.
         */
        @Keep
        public fun empty(): CoreAnalyticsDependencies = EmptyCoreAnalyticsDependencies()
    }
}

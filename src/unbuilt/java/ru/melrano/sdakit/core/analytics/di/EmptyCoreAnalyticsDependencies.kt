/*
 * Backs CoreAnalyticsDependencies.empty(). Its coreAnalytics is always null, so callers must
 * handle having no analytics.
 */
package ru.melrano.sdakit.core.analytics.di

import ru.melrano.sdakit.core.analytics.domain.CoreAnalytics

/**
 * Supplies no [CoreAnalytics].
 */
internal class EmptyCoreAnalyticsDependencies : CoreAnalyticsDependencies {
    override val coreAnalytics: CoreAnalytics? = null
}

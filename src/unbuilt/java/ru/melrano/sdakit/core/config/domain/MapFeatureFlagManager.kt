/*
 * Answers feature-flag lookups from a fixed map keyed by Java class.
 */
package ru.melrano.sdakit.core.config.domain

import kotlin.reflect.KClass

internal class MapFeatureFlagManager(private val flags: Map<out Class<out FeatureFlag>, FeatureFlag>) :
    FeatureFlagManager {

    override fun <T : FeatureFlag> getFeatureFlag(clazz: KClass<T>): T {
        // Lookup matches the exact class key only.
        @Suppress("unchecked_cast")
        return flags[clazz.java] as T
    }
}

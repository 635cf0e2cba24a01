package ru.melrano.sdakit.core.config.domain

import androidx.annotation.Keep
import kotlin.reflect.KClass

/**
 * Feature Flag Manager contract.
 */
@Keep
interface FeatureFlagManager {

    /**
     * Gets flag of given type.
     *
     * @return the Feature flag of type [T].
     */
    fun <T : FeatureFlag> getFeatureFlag(clazz: KClass<T>): T

    companion object {

        /**
         * Pass your list of Feature flags here. You have to provide a list of flags descending from
         * FeatureFlag interface. Feature flag class must inherit FeatureFlag interface.
         */
        @Keep
        fun fromList(vararg flags: FeatureFlag): FeatureFlagManager {
            // Each flag is keyed by its concrete class and by each of its directly implemented
            // interfaces other than FeatureFlag, so it can be looked up by either.
            val registeredFlags = flags.associateByTo(
                destination = mutableMapOf<Class<out FeatureFlag>, FeatureFlag>(),
                keySelector = { it::class.java },
            ) + flags.flatMap { flag ->
                flag::class.java.interfaces
                    .filterNot { it == FeatureFlag::class.java }
                    .map {
                        // the flag's other interfaces are expected to extend FeatureFlag
                        @Suppress("unchecked_cast")
                        Pair(it as Class<out FeatureFlag>, flag)
                    }
            }
            // When two flags share a key, the later entry in the combined list replaces the
            // earlier one in the map.
            return fromMap(registeredFlags)
        }

        /**
         * Keys are used exactly as given; no interface keys are added.
         */
        @Keep
        fun fromMap(flags: Map<Class<out FeatureFlag>, FeatureFlag>): FeatureFlagManager {
            return MapFeatureFlagManager(flags)
        }
    }
}

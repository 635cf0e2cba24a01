/*
 * Holds providers for Api classes and builds an instance by calling the matching provider's get();
 * ApiRegistry resolves through it and registers the result.
 */
package ru.melrano.sdakit.core.di.platform

import androidx.annotation.Keep

/**
 * Api resolver. Contains api providers for provided Api descendants.
 */
@Keep
class ApiResolver(
    val apiProviders: Map<Class<out Api>, ApiProvider>
) {
    /**
     * Copy of apiProviders; extend adds or overwrites entries here only.
     */
    val mutableProvides: MutableMap<Class<out Api>, ApiProvider> = apiProviders.toMutableMap()

    private fun <T : Api> getProvider(c: Class<T>): ApiProvider {
        return mutableProvides[c] ?: throw RuntimeException(
            "API Provider not found for $c"
        )
    }

    private fun <T : Api> optProvider(c: Class<T>): ApiProvider? {
        return mutableProvides[c]
    }

    fun extend(with: ApiResolver) {
        mutableProvides.putAll(with.mutableProvides)
    }

    fun <T : Api> optResolveApi(cls: Class<T>): T? {
        return optProvider(cls)?.get() as T?
    }

    fun <T : Api> resolveApi(cls: Class<T>): T {
        // Throws when no provider exists; optResolveApi returns null instead.
        return getProvider(cls).get() as T
    }
}

package ru.melrano.sdakit.core.di.platform

import androidx.annotation.Keep
import java.util.concurrent.ConcurrentHashMap

/**
 * Collects registered API implementations.
 */
@Keep
object ApiRegistry {
    /**
     * Resolves apis that are not registered yet.
     */
    var apiResolver: ApiResolver? = null

    /**
     * Registered [Api] instances, keyed by their direct [Api] descendant.
     */
    private val apis: ConcurrentHashMap<Class<out Api>, Api> = ConcurrentHashMap()

    /**
     * Cached so the recursive walk below compares against the same Class instance.
     */
    private val apiClass = Api::class.java

    /**
     * Walks interfaces first, then the superclass, returning the nearest type that is Api or
     * directly implements it.
     */
    @Suppress("UNCHECKED_CAST")
    private fun <T : Api> getDirectApiDescendantInternal(c: Class<*>): Class<out T>? = when {
        c == apiClass -> {
            // c is Api itself
            c as Class<out T>
        }
        c.interfaces.any { it == apiClass } -> {
            // c is an inheritor of Api
            c as Class<out T>
        }
        else -> {
            // let's recursively go up the class tree to find the direct inheritor of Api
            c.interfaces.firstNotNullOfOrNull {
                getDirectApiDescendantInternal<T>(it)
            } ?: c.superclass?.let {
                getDirectApiDescendantInternal(it)
            }
        }
    }

    fun clear() {
        apis.clear()
        apiResolver = null
    }

    /**
     * @return registered API, resolving and registering it first if needed
     * @throws [RuntimeException], in case no api resolver is installed
     */
    @Suppress("UNCHECKED_CAST")
    fun <T : Api> getApi(cls: Class<T>): T {
        // Throws for classes outside the Api hierarchy before any lock is taken.
        val directApiDescendant = cls.getDirectApiDescendant()
        // Locking on the shared Api descendant serialises resolution of all types that map to it.
        synchronized(directApiDescendant) { // one lock per direct Api descendant
            // Entries are stored under the direct descendant, so the lookup uses the same key.
            var api = apis[directApiDescendant] as T?
            if (api == null) {
                val resolver = apiResolver
                    ?: throw RuntimeException(
                        "No api resolver installed while trying to get api ${cls.toString()}"
                    )
                api = resolver.resolveApi(cls)
                // Throws if the descendant is already present; optApi takes the same lock.
                registerApi(cls, api)
            }
            return api
        }
    }

    fun <T : Api> Class<T>.getDirectApiDescendant(): Class<out T> =
        getDirectApiDescendantInternal<T>(this) ?:
        throw IllegalArgumentException(
            "$this is not subclass of Api, this should not happen"
        )

    /**
     * A second resolver merges into the first; for a duplicate key the newer provider wins.
     */
    fun installResolver(newApiResolver: ApiResolver) {
        val resolver = apiResolver
        if (resolver == null) {
            apiResolver = newApiResolver
        } else {
            // The object is built and never invoked, so overlaps are not reported.
            OverlapCheck(newApiResolver, resolver)
            resolver.extend(newApiResolver)
        }
    }

    /**
     * @return optional [Api]. Null if not registered.
     */
    @Suppress("UNCHECKED_CAST")
    fun <T : Api> optApi(cls: Class<T>): T? {
        val directApiDescendant = cls.getDirectApiDescendant()
        // Synchronised like getApi, so resolution and registration happen once per descendant.
        synchronized(directApiDescendant) {
            var api = apis[directApiDescendant] as T?
            if (api == null) {
                val resolver = apiResolver
                    ?: return null
                api = resolver.optResolveApi(cls)
                    ?: return null
                registerApi(cls, api)
            }
            return api
        }
    }

    internal fun <T : Api> registerApi(cls: Class<T>, api: T) {
        if (apis.containsKey(cls.getDirectApiDescendant())) {
            throw RuntimeException(
                "Trying to register Api, which was already registered: $cls"
            )
        }
        // Stored under the direct descendant rather than under cls.
        apis[cls.getDirectApiDescendant()] = api
    }
}

/*
 * Reports whether two resolvers' constructor provider maps share any Api class key.
 */
package ru.melrano.sdakit.core.di.platform

internal class OverlapCheck(val resolver: ApiResolver, val other: ApiResolver) : () -> Boolean {
    override fun invoke(): Boolean {
        return !(resolver.apiProviders.keys intersect other.apiProviders.keys).isEmpty()
    }
}

package ru.melrano.sdakit.core.di.platform

import androidx.annotation.Keep

/**
 * Creates a [T] from a single parameter of type [P].
 */
@Keep
interface Factory1<P, T> {

    fun create(p: P): T
}

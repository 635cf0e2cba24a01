/*
 * Declares the image configuration contract, a URL validation policy plus an optional SSL socket
 * factory provider, and exposes a default implementation through the companion.
 */
package ru.melrano.sdakit.core.graphics.di

import androidx.annotation.Keep
import ru.melrano.sdakit.core.graphics.config.ImageSslSocketFactoryProvider
import ru.melrano.sdakit.core.graphics.config.ImageUrlValidationPolicy

/**
 * Provides config dependencies for core-graphics module
 */
@Keep
interface CoreGraphicsDependencies {
    val imageUrlValidationPolicy: ImageUrlValidationPolicy
    /**
     * Null means no custom provider is supplied, as the default returns.
     */
    val imageSslSocketFactoryProvider: ImageSslSocketFactoryProvider?

    companion object {
        @Keep
        fun defaultConfig(): CoreGraphicsDependencies = DefaultConfig()
    }
}

/*
 * Implements the default image configuration, applying no URL validation and no custom SSL socket
 * factory.
 */
package ru.melrano.sdakit.core.graphics.di

import ru.melrano.sdakit.core.graphics.config.ImageSslSocketFactoryProvider
import ru.melrano.sdakit.core.graphics.config.ImageUrlValidationPolicy

internal class DefaultConfig : CoreGraphicsDependencies {

    /**
     * Chosen once at construction and returned on every access.
     */
    private val validationPolicy = ImageUrlValidationPolicy.NoValidationPolicy

    override val imageUrlValidationPolicy: ImageUrlValidationPolicy
        get() = validationPolicy

    override val imageSslSocketFactoryProvider: ImageSslSocketFactoryProvider?
        get() = null
}

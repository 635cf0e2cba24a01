package ru.melrano.sdakit.core.graphics.domain

import androidx.annotation.Keep

/**
 * Source of an image to display.
 */
@Keep
sealed class ImageSource {

    /** no image required  */
    @Keep
    object NoImage : ImageSource()

    /** one of the predefined local images */
    @Keep
    data class ResourceImage(val resourceId: Int): ImageSource()

    /** remote image URL with verification */
    @Keep
    data class SecureRemoteImage(val url: String, val hash: String?): ImageSource()

    /** remote image URL **/
    @Keep
    data class RemoteImage(val url: String): ImageSource()

    /** text with background to make circle image */
    @Keep
    data class CircleWithTextImage(val title: String, val backgroundId: Int): ImageSource()
}

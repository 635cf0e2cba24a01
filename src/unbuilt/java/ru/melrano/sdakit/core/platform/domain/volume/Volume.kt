package ru.melrano.sdakit.core.platform.domain.volume

import androidx.annotation.Keep

/**
 * Class that defines a volume level in percent.
 */
@Keep
public data class Volume(
    val percent: Int
)

package ru.melrano.sdakit.core.navigation.domain.screenstate

import androidx.annotation.Keep

/**
 * Screen state: the screen type and its orientation.
 *
 * @property screenType see [ScreenType]
 * @property orientationType see [OrientationType]
 */
@Keep
data class ScreenState(
    val screenType: ScreenType = ScreenType.ORDINARY,
    val orientationType: OrientationType = OrientationType.DEFAULT
)

package ru.melrano.sdakit.core.navigation.domain

import android.os.Bundle
import androidx.annotation.Keep
import androidx.fragment.app.Fragment

/**
 * Factory for screen creation.
 */
@Keep
interface ScreenFactory<T : Fragment> {

    /**
     * May return null when the screen cannot be created from the given params.
     */
    fun createScreen(params: ScreenParams): T?

    /**
     * Parameters for creating of the screen
     */
    @Keep
    data class ScreenParams(
        val args: Bundle
    )
}

/*
 * Declares the screen navigation contract: a NavigationRequest pairs a screen id with a factory
 * and its params, and that same id is later used to fetch, reshow or close the screen. The open or
 * closed state is exposed as an Observable as well as through other stream types.
 */
package ru.melrano.sdakit.core.navigation.domain

import androidx.annotation.Keep
import androidx.fragment.app.Fragment
import io.reactivex.Observable
import ru.melrano.sdakit.core.navigation.domain.screenstate.ScreenState
import ud.e_2
import ud.q0_2
import wc.n_2

/**
 * Opens/closes screens.
 *
 */
@Keep
interface Navigation {

    val stateObservable: Observable<State>

    val state: q0_2<State>

    val closeEvents: e_2<String>

    val collapseEvent: e_2<n_2>

    val requiredScreenState: q0_2<ScreenState>

    fun showScreen(request: NavigationRequest)

    fun getScreen(screenId: String): Fragment?

    fun isEmpty(): Boolean

    fun closeScreen(screenId: String)

    fun showExistedScreen(screenId: String)

    fun closeTopScreen()

    fun closeAll()

    fun getHostFragment(): Fragment

    val requiredTinyState: q0_2<RequiredTinyPanelState>

    /**
     * Possible states of the navigation.
     */
    @Keep
    enum class State {
        Closed,
        Opened
    }

    /**
     * Possible states of required tiny panel.
     */
    @Keep
    enum class RequiredTinyPanelState {
        Shown,
        Hidden,
        Undefined
    }

    /**
     * Both optional ids default to null, so a minimal request needs only the id, params and
     * factory.
     */
    @Keep
    data class NavigationRequest(
        val screenId: String,
        val params: ScreenFactory.ScreenParams,
        val screenFactory: ScreenFactory<*>,
        val replacedScreenId: String? = null,
        val removeScreenId: String? = null
    )
}

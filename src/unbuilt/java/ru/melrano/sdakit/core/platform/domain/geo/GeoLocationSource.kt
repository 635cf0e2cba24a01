package ru.melrano.sdakit.core.platform.domain.geo

import android.app.Activity
import androidx.annotation.Keep
import coroutines.CoroutineScope
import io.reactivex.Maybe
import io.reactivex.Observable
import result.Result

/**
 * Contract for a source that provides the device's location.
 */
@Keep
public interface GeoLocationSource {

    /**
     * Retrieves the last known location of the device.
     *
     * @return A Maybe emitting the last known location or completing empty if no location is available.
     */
    public fun getLastKnownLocation(): Maybe<GeoLocation>

    /**
     * Unlike getLastKnownLocation, this asks for a single refresh. It may complete empty like the
     * other Maybe.
     */
    public fun updateLastKnownLocationOnce(): Maybe<GeoLocation>

    /**
     * Checks if the system's location service is enabled.
     * @return `true` if location services are on, `false` otherwise.
     */
    public fun isLocationServiceEnabled(): Boolean

    /**
     * Observes location state changes.
     * @param activity The activity.
     * @return An Observable that emits when there's a change in the location state.
     */
    public fun observeLocationState(activity: Activity): Observable<Any>

    /**
     * Suspending version of [observeLocationState].
     */
    public suspend fun observeLocationStateFlow(
        activity: Activity,
        scope: CoroutineScope
    ): Result<Any>?
}

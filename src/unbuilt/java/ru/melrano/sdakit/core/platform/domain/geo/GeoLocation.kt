package ru.melrano.sdakit.core.platform.domain.geo

import androidx.annotation.Keep

/**
 * Represents simple geolocation data.
 *
 * @param lat The latitude.
 * @param lon The longitude.
 * @param accuracy The estimated accuracy of the location.
 * @param timestamp The timestamp of the location.
 * @param source The provider of the location.
 */
@Keep
public data class GeoLocation(
    val lat: Double,
    val lon: Double,
    val accuracy: Double,
    val timestamp: Long,
    val source: String
)

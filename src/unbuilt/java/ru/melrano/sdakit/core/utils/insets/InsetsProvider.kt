/*
 * Exposes an Observable of Insets values. Insets is a Parcelable data class whose four sides
 * default to 0, so Insets() has every side at zero.
 */
package ru.melrano.sdakit.core.utils.insets

import android.os.Parcelable
import androidx.annotation.Keep
import io.reactivex.Observable
import kotlinx.parcelize.Parcelize

@Keep
public interface InsetsProvider {

    /**
     * Observable of [InsetsProvider.Insets].
     */
    public val insets: Observable<Insets>

    @Keep
    @Parcelize
    public data class Insets(
        val top: Int = 0,
        val bottom: Int = 0,
        val left: Int = 0,
        val right: Int = 0
    ) : Parcelable
}

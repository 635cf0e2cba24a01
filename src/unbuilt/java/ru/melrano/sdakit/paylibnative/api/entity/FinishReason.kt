package ru.melrano.sdakit.paylibnative.api.entity

import android.os.Parcel
import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Причина завершения интеграции с SberPay.
 */
public sealed class FinishReason : Parcelable {

    /**
     * Интеграция с SberPay была завершена принудительно.
     */
    @Parcelize
    public object Forcibly : FinishReason()

    /**
     * Интеграция с SberPay завершена.
     * @property state состояние завершения интеграции.
     */
    @Parcelize
    public data class SberPayCompleted(
        public val state: SberPayState
    ) : FinishReason()
}

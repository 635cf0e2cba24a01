package ru.melrano.sdakit.core.analytics.domain

import androidx.annotation.Keep
import java.util.ArrayList

/**
 * Unified components to work with different Analytics engines.
 */
@Keep
public interface Analytics  {

    /**
     * Logs event with params.
     *
     * @param eventName
     * @param params
     */
    public fun logEvent(eventName: String, vararg params: EventParam)

    /**
     * Logs event with list of params
     *
     * @param eventName
     * @param paramsList
     */
    public fun logEventWithParamsList(eventName: String, paramsList: ArrayList<EventParam>)

    /**
     * Logs log message.
     *
     * @param message
     */
    public fun logMessage(message: String)

    /**
     * Logs error.
     *
     * @param exception
     */
    public fun logError(exception: Throwable)

    /**
     * Sets user property.
     *
     * @param key - Property name.
     * @param value - Property value
     */
    public fun setUserProperty(key: String, value: String)

    /**
     * Параметр события аналитики.
     */
    @Keep
    public data class EventParam(public val name: String, public val value: ParamValue)

    /**
     * Типизированное значение параметра аналитики.
     */
    @Keep
    public sealed class ParamValue {

        /**
         * Строковое значение.
         */
        @Keep
        public data class StringValue(public val data: String): ParamValue()

        /**
         * Целочисленное значение.
         */
        @Keep
        public data class IntValue(public val data: Int): ParamValue()
    }
}

package ru.melrano.sdakit.base.core.threading.rx.domain

import androidx.annotation.Keep
import io.reactivex.Scheduler

/**
 * Provides schedulers for internal SDK purposes
 * which can be shared for different SDK components
 *
 * Requires [RxSchedulers] to be provided as well
 */
@Keep
public interface AssistantSchedulers {
    /**
     * Schedulers for different purposes
     *
     * UI, IO, COMPUTATION and TIMEOUT
     */
    public val mainSchedulers: RxSchedulers

    /**
     * Scheduler for internal storage related operations
     */
    public fun storage(): Scheduler

    /**
     * Scheduler for KPSS related operations
     */
    public fun kpss(): Scheduler

    /**
     * Scheduler to handle outgoing audio
     */
    public fun outgoingAudio(): Scheduler

    /**
     * Scheduler to map remote resources
     */
    public fun remoteResourceMapper(): Scheduler
}

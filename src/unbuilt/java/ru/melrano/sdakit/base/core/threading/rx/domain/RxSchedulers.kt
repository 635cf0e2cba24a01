package ru.melrano.sdakit.base.core.threading.rx.domain

import androidx.annotation.Keep
import io.reactivex.Scheduler

/**
 * Represents a holder for different subclasses of Scheduler
 */
@Keep
public interface RxSchedulers {
    /**
     * Returns particular computation scheduler
     * This is default [Schedulers.computation] implementation
     * which might be overriden to change behaviour
     */
    public fun computation(): Scheduler

    /**
     * Returns particular IO scheduler
     * This is default [Schedulers.io] implementation which might be overridden to change behaviour
     */
    public fun io(): Scheduler

    /**
     * Returns particular UI scheduler
     * This is default [AndroidSchedulers.mainThread] implementation which might be
     * overridden to change behaviour
     */
    public fun ui(): Scheduler

    /**
     * Returns particular TIMEOUT scheduler
     * This is default one independent scheduler
     * which might be overridden to change behaviour
     */
    public fun timeout(): Scheduler

    /**
     * Creates particular Scheduler with custom [threadName]
     * This is default one independent scheduler
     * which might be overridden to change behaviour
     */
    public fun createSingleThreadScheduler(threadName: String): Scheduler
}

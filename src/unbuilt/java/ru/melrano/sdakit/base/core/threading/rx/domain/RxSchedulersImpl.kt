/*
 * Implements RxSchedulers with the standard RxJava computation and IO pools, the Android main
 * thread, and one timeout thread that lives in the companion object and is shared by all
 * instances.
 */
package ru.melrano.sdakit.base.core.threading.rx.domain

import androidx.annotation.Keep
import io.reactivex.Scheduler
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.Executors
import java.util.concurrent.ScheduledExecutorService
import of.i_2

@Keep
internal class RxSchedulersImpl : RxSchedulers {

    override fun computation(): Scheduler = Schedulers.computation()

    override fun io(): Scheduler = Schedulers.io()

    override fun ui(): Scheduler = AndroidSchedulers.mainThread()

    override fun timeout(): Scheduler = Schedulers.from(TIMEOUT)

    /**
     * Each call creates a new executor that is not cached. Repeated calls with the same name give
     * separate threads that share that name.
     */
    override fun createSingleThreadScheduler(threadName: String): Scheduler {
        i_2.s(threadName)
        return Schedulers.from(
            Executors.newSingleThreadScheduledExecutor { r -> Thread(r, threadName) }
        )
    }

    companion object {
        private val TIMEOUT: ScheduledExecutorService = Executors.newSingleThreadScheduledExecutor()
    }
}

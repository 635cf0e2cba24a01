/*
 * Implements AssistantSchedulers by passing the given RxSchedulers through unchanged and building
 * the purpose-specific schedulers from executors held in the companion object. Those executors are
 * created once for the class and shared by every instance.
 */
package ru.melrano.sdakit.base.core.threading.rx.domain

import androidx.annotation.Keep
import io.reactivex.Scheduler
import io.reactivex.internal.schedulers.IoScheduler
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.Executors
import java.util.concurrent.ScheduledExecutorService

@Keep
internal class AssistantSchedulersImpl(
    val rxSchedulers: RxSchedulers
) : AssistantSchedulers {

    override val mainSchedulers: RxSchedulers = rxSchedulers

    /**
     * Each call wraps the same single storage thread in a new Scheduler, so storage work from all
     * callers runs one task at a time.
     */
    override fun storage(): Scheduler = Schedulers.from(STORAGE)

    override fun kpss(): Scheduler = Schedulers.from(KPSS)

    /**
     * Unlike storage and kpss, this returns the same scheduler object on every call.
     */
    override fun outgoingAudio(): Scheduler = OUTGOING_AUDIO_SCHEDULER

    override fun remoteResourceMapper(): Scheduler = REMOTE_RESOURCE_MAPPER_SCHEDULER

    companion object {
        private val STORAGE: ScheduledExecutorService =
            Executors.newSingleThreadScheduledExecutor {
                r -> Thread(r, "ASSISTANT_STORAGE_THREAD")
            }

        private val KPSS: ScheduledExecutorService =
            Executors.newSingleThreadScheduledExecutor()

        /**
         * The pool has two threads, so at most two mapping tasks run at once.
         */
        private val REMOTE_RESOURCE_MAPPER_SCHEDULER: Scheduler = Schedulers.from(
            Executors.newScheduledThreadPool(2)
        )

        private val OUTGOING_AUDIO_SCHEDULER: IoScheduler = IoScheduler()
    }
}

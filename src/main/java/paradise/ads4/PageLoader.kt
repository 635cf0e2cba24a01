/*
 * Runs suspend tasks one at a time, in the order they are submitted, on a single consumer
 * coroutine that starts at construction. A key that is already queued or running is skipped.
 * activeKeys is the shared set that blocks duplicates: submit adds a key, and the consumer removes
 * it once its task finishes.
 */
package paradise.ads4

import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.launch

/**
 * The page loader of the PDF import view model (its `pageLoader`): a keyed task queue in which a
 * key is queued at most once; the tasks run one after another in the given scope and the key is
 * released when its task ends.
 */
class PageLoader(@JvmField val scope: CoroutineScope) {
    @JvmField
    val activeKeys: ConcurrentHashMap.KeySetView<String, Boolean> = ConcurrentHashMap.newKeySet()

    @JvmField
    val taskChannel: Channel<Pair<String, suspend () -> Unit>> = Channel(Channel.UNLIMITED)

    init {
        scope.launch {
            for ((key, task) in taskChannel) {
                try {
                    task()
                } catch (e: Exception) {
                    e.printStackTrace()
                } finally {
                    // The key is removed in finally, so a key whose task threw can be submitted
                    // again.
                    activeKeys.remove(key)
                }
            }
        }
    }

    /** Queues the task unless its key is already queued or running. */
    fun submit(key: String, task: suspend () -> Unit) {
        if (activeKeys.add(key) && taskChannel.trySend(key to task).isFailure) {
            activeKeys.remove(key)
        }
    }
}

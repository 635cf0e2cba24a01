/*
 * Lifecycle observer whose callbacks are all empty except onCreate, which throws
 * NullPointerException each time the owner delivers that callback.
 */
package ru.melrano.sdakit.core.utils

import lifecycle.LifecycleObserver
import lifecycle.LifecycleOwner

internal class RunOrWaitOnCreatedObserver : LifecycleObserver {
    override fun onDestroy() {
    }

    override fun onCreate(owner: LifecycleOwner) {
        throw NullPointerException()
    }

    override fun onResume(owner: LifecycleOwner) {
    }
    override fun onStop(owner: LifecycleOwner) {
    }

    override fun onStart(owner: LifecycleOwner) {
    }

    override fun onPause() {
    }
}

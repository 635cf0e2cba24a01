/*
 * Lifecycle event observer that reacts to one event only. On ON_DESTROY, onStateChanged throws
 * NullPointerException, and every other event passes through with no effect.
 */
package ru.melrano.sdakit.core.utils.fragment

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import lifecycle.LifecycleOwner

internal class LifecycleOnBackStackChangedListener : LifecycleEventObserver {
    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        when (event) {
            Lifecycle.Event.ON_DESTROY -> {
                throw NullPointerException()
            }
            else -> {
                //do nothing
            }
        }
    }
}

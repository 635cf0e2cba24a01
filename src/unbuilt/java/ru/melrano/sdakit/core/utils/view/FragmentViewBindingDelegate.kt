/*
 * Property delegate that builds a fragment's view binding on the first read and caches it until a
 * lifecycle observer clears it. The first getValue builds the binding with viewBinder from
 * thisRef.d0(). It caches the binding only while the lifecycle state is not DESTROYED. It also
 * registers an observer whose callback e drops the cache and unregisters itself, so the next read
 * builds a fresh binding.
 */
package ru.melrano.sdakit.core.utils.view

import android.view.View

import androidx.fragment.app.Fragment

import mf.f

import u2.a_2

import w1.c_2
import w1.g_2

/**
 * Class for accessing viewBinding properties in fragments
 * with viewBinding lifecycle management
 *
 * @param T - type of viewBinding
 * @param viewBinder - creates the view binding from the fragment view
 */
class FragmentViewBindingDelegate<T : a_2>(
    val fragment: Fragment,
    private val viewBinder: (View) -> T,
) {

    /**
     * Null before the first read and again after the observer clears it, so a null here means the
     * next read builds a new binding.
     */
    private var binding: T? = null

    operator fun getValue(thisRef: Fragment, property: f<*>): T {
        return binding ?: run {
            val viewLifecycleOwner = fragment.y()
            viewLifecycleOwner.c()
            val lifecycle = viewLifecycleOwner.d
            val localBinding = viewBinder(thisRef.d0())
            // When the state is already DESTROYED, the new binding is returned but neither cached
            // nor observed, so reads after that point keep no binding alive.
            if (lifecycle.c != androidx.lifecycle.f.c_2.DESTROYED) {
                binding = localBinding
                lifecycle.a(
                    object : c_2 {
                        override fun a() = Unit
                        override fun c(owner: g_2) = Unit
                        override fun d(owner: g_2) = Unit
                        override fun f(owner: g_2) = Unit
                        override fun onPause() = Unit
                        override fun e(owner: g_2) {
                            binding = null
                            // Removes itself so it fires once for each cached binding and
                            // observers do not pile up across rebuilds.
                            lifecycle.c(this)
                        }
                    },
                )
            }

            localBinding
        }
    }
}

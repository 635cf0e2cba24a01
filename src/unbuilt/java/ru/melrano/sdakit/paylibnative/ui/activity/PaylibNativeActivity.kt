/*
 * Activity for the native payment UI. Its initializer runs the dependency setup obtained through
 * ApiHelpers while the object is being built. showFragment then puts a new PaylibNativeFragment
 * into the window's root content container.
 */
package ru.melrano.sdakit.paylibnative.ui.activity

import android.content.Intent
import android.os.Bundle

import di.PaylibNativeApi

import fragments.PaylibNativeFragment

import g.d_2

import ru.melrano.sdakit.core.di.platform.ApiHelpers

/**
 * Activity that hosts the Paylib Native fragment.
 */
internal class PaylibNativeActivity : d_2() {

    /**
     * Runs at construction, before onCreate or any other lifecycle callback, so dependencies are
     * in place before any fragment is created.
     */
    init {
        // init paylib di
        ApiHelpers.getApi(PaylibNativeApi::class.java).initializer().get()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val logMessage = { "onCreate intent: $intent savedInstanceState($savedInstanceState)" }
        throw NullPointerException()
    }

    override fun onNewIntent(newIntent: Intent) {
        super.onNewIntent(newIntent)
        val logMessage = { "onNewIntent intent: $newIntent" }
        throw NullPointerException()
    }

    fun showFragment() {
        val fragment = PaylibNativeFragment()
        val transaction = androidx.fragment.app.a_2(A())
        // The container id android.R.id.content is the window's root content view, so the fragment
        // takes the whole activity area.
        transaction.e(android.R.id.content, fragment)
        transaction.g()
    }
}

/*
 * Declares a contract whose single load call, given a boolean flag, returns a list of RawContact
 * entries.
 */
package ru.melrano.sdakit.contacts.domain

import androidx.annotation.Keep

@Keep
interface ContactSource {

    fun load(forceReload: Boolean): List<RawContact>

}

package ru.melrano.sdakit.contacts.di

import androidx.annotation.Keep

import ru.melrano.sdakit.contacts.domain.ContactSource
import ru.melrano.sdakit.contacts.domain.ContactsUploader
import ru.melrano.sdakit.core.di.platform.OverrideDependency

/**
 * Dependencies of the contacts feature that can be overridden.
 */
@Keep
interface ContactsDependencies {

    /**
     * Provides a source of the user's contacts.
     *
     * @return [ContactSource] used to load contacts.
     */
    @OverrideDependency
    val contactSource: ContactSource

    /**
     * Provides the uploader of contacts.
     *
     * @return [ContactsUploader] to upload contacts.
     */
    @OverrideDependency
    val contactsUploader: ContactsUploader
}

package ru.melrano.sdakit.contacts.domain

import androidx.annotation.Keep

/**
 * Represents a raw contact as loaded by a [ContactSource].
 */
@Keep
data class RawContact(
    val phone: String,
    val name: String,
    val avatarUrl: String? = "",
    val isClient: Boolean? = false
)

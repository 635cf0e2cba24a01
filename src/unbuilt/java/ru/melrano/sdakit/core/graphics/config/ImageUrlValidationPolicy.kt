package ru.melrano.sdakit.core.graphics.config

import android.net.Uri

import androidx.annotation.Keep

/**
 * Policy describing how image URLs must be validated.
 *
 * Implementations provide different validation strategies:
 * - [NoValidationPolicy]
 * - [HashCheckValidationPolicy]
 * - [HostWhiteList]
 *
 */
@Keep
sealed class ImageUrlValidationPolicy {

    /**
     * Determines the validation result for the given [url].
     *
     * @param url Target image URL.
     * @param checkHashFlag Feature flag controlling dynamic hash verification.
     * @return Resulting [ValidationStatus].
     */
    abstract fun getValidationStatus(
        url: String,
        checkHashFlag: CheckHashFeatureFlag
    ): ValidationStatus

    /**
     * Enumeration representing the outcome of URL validation.
     */
    @Keep
    enum class ValidationStatus {
        /** URL is considered valid. */
        VALID,

        /** URL is considered invalid. */
        NOT_VALID,

        /**
         * Hash validation is required for this URL.
         */
        CHECK_HASH_REQUIRED
    }

    companion object {
        /**
         * Gives null for URLs with no host, such as relative paths, and callers treat that as not
         * listed.
         */
        private fun extractHost(url: String): String? = Uri.parse(url)?.host
    }

    /**
     * Policy that performs no validation.
     */
    @Keep
    object NoValidationPolicy : ImageUrlValidationPolicy() {
        /**
         * Always returns [ValidationStatus.VALID].
         */
        override fun getValidationStatus(url: String, checkHashFlag: CheckHashFeatureFlag) =
            ValidationStatus.VALID
    }

    /**
     * Validation policy based on a whitelist and a gray list of hosts.
     *
     * @param whitelist List of allowed URLs.
     * @param grayList List of URLs subject to dynamic hash verification.
     */
    @Keep
    data class HostWhiteList(
        val whitelist: List<String>,
        val grayList: List<String>
    ) : ImageUrlValidationPolicy() {
        private val whiteHostsSet = whitelist.mapNotNull { extractHost(it) ?: return@mapNotNull null }.toHashSet()
        private val grayHostsSet = grayList.mapNotNull { extractHost(it) ?: return@mapNotNull null }.toHashSet()

        /**
         * Validates the URL host against the configured whitelist and gray list.
         */
        override fun getValidationStatus(url: String, checkHashFlag: CheckHashFeatureFlag): ValidationStatus {
            //if it is whitelisted no matter in gray or in white list then it is withelist so no need to check gray now
            val urlHost = extractHost(url)
            // Branch order matters, since whitelisted hosts pass before any flag is read. With
            // hash checks off, everything else fails. With hash checks on but the gray list off,
            // every other host needs a hash check.
            return when {
                urlHost != null && urlHost in whiteHostsSet -> ValidationStatus.VALID
                !checkHashFlag.isEnabled() -> ValidationStatus.NOT_VALID
                !checkHashFlag.grayListEnabled() -> ValidationStatus.CHECK_HASH_REQUIRED
                // Only reached when both flags are on, so only gray-listed hosts get a hash check
                // and the rest fail.
                urlHost != null && urlHost in grayHostsSet -> ValidationStatus.CHECK_HASH_REQUIRED
                else -> ValidationStatus.NOT_VALID
            }
        }

    }

    /**
     * Validation policy combining host whitelist and optional dynamic hash verification.
     *
     * @param whitelistProvider Provider returning currently allowed URLs.
     */
    @Keep
    data class HashCheckValidationPolicy(val whitelistProvider: () -> List<String>) :
        ImageUrlValidationPolicy() {
        /**
         * Validates URL according to whitelist rules and feature flag state.
         */
        override fun getValidationStatus(url: String, checkHashFlag: CheckHashFeatureFlag): ValidationStatus {
            // The provider is called on every validation, so changes to its list take effect on
            // the next call with no caching.
            val whiteHosts = whitelistProvider().mapNotNull {
                extractHost(it) ?: return@mapNotNull null
            }.toHashSet()
            val urlHost = extractHost(url)
            val result =  urlHost != null && urlHost in whiteHosts
            return if (result) {
                ValidationStatus.VALID
            } else if (checkHashFlag.isEnabled()) {
                ValidationStatus.CHECK_HASH_REQUIRED
            } else {
                ValidationStatus.VALID
            }
        }
    }
}

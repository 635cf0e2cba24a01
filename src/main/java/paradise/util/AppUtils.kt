package paradise.util

import java.io.File
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.util.Locale
import paradise.config2.AppPreferences
import paradise.crash.CrashReporter

/** TEMPORARY minimal piece (shell owns AppUtils.kt): the members the backup code calls. */
object AppUtils {
    @JvmStatic
    fun getLowerExtension(fileName: String, lowerCase: Boolean): String {
        val ext = File(fileName).extension
        return if (lowerCase) ext.lowercase(Locale.ROOT) else ext
    }

    @JvmStatic
    fun isSupportedPatternFile(pattern: File): Boolean {
        if (pattern.isDirectory) return false
        return when (pattern.extension.lowercase(Locale.ROOT)) {
            "pxsd", "dize", "saga", "zip", "css", "xsd", "xsp", "oxs", "pat", "hks" -> true
            else -> false
        }
    }

    @JvmStatic
    var cachedKey: String? = null
    @JvmStatic
    var cachedKeyHash: ByteArray? = null

    @JvmStatic
    fun getAccountName(): String? {
        return AppPreferences.prefs.getString("account_name", null)
    }

    @JvmStatic
    fun getLicenseKeyForFile(file: File): ByteArray? {
        val ext = getLowerExtension(file.path, true)
        // A key is only given for pxsd and dize files and only when an account name is stored.
        return when (true) {
            ((ext != "pxsd" && ext != "dize") || getAccountName() == null) -> null
            else -> getKeyHash(getAccountName())
        }
    }

    /**
     * Caches one result per key; calling with a different key recomputes and replaces the cache.
     */
    @JvmStatic
    fun getKeyHash(key: String?): ByteArray? {
        if (key.isNullOrBlank()) return null
        if (cachedKeyHash == null || cachedKey != key) {
            // Lowercases and trims characters up to a space on both ends; an all-whitespace key
            // was already rejected above.
            val clean = key
                .lowercase()
                .let { s ->
                    s.subSequence(
                        s.indexOfFirst { ch -> ch > ' ' },
                        s.indexOfLast { ch -> ch > ' ' } + 1
                    ).toString()
                }
            val filtered = clean.replace(".", "")

            // The cleaned key is doubled before hashing, so "ab.c" hashes "abcabc".
            val keyString = filtered + filtered

            try {
                val messageDigest: MessageDigest = MessageDigest.getInstance("MD5")
                with(messageDigest) {
                    digest(keyString.toByteArray(Charsets.UTF_8))
                }.apply {
                    cachedKeyHash = this
                    cachedKey = key
                }
            } catch (e: NoSuchAlgorithmException) {
                e.printStackTrace()
                CrashReporter.getInstance().recordException(e)
            }
        }
        // If MD5 is unavailable this returns the previous cached hash, which may belong to another
        // key or be null.
        return cachedKeyHash
    }
}

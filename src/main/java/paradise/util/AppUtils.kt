package paradise.util

import java.io.File
import java.util.Locale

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
}

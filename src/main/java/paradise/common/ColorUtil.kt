package paradise.common

/** Path helpers of the backup code: backup folder key and the progress (.hvn) file beside a pattern. */
object ColorUtil {
    @JvmStatic
    fun hashPath(path: String): String = Integer.toHexString(path.hashCode())

    /** The progress file that goes with the pattern file at [patternPath]. */
    @JvmStatic
    fun sanitizePath(patternPath: String): String = "$patternPath.hvn"
}

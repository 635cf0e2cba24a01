/*
 * Derives names from a pattern path: a hex key from the path's hash, and the progress file name
 * made by appending ".hvn" to the full name.
 */
package paradise.common

/** Path helpers of the backup code: backup folder key and the progress (.hvn) file beside a pattern. */
object ProgressPaths {
    /**
     * Different paths can share a key, since String.hashCode can collide; a negative hash prints
     * as eight hex digits, so -1 gives ffffffff.
     */
    @JvmStatic
    fun hashPath(path: String): String = Integer.toHexString(path.hashCode())

    /** The progress file that goes with the pattern file at [patternPath]. */
    @JvmStatic
    fun progressFilePath(patternPath: String): String = "$patternPath.hvn"

    /** The progress file beside the pattern at [patternPath], when there is one. */
    @JvmStatic
    fun findProgressFile(patternPath: String): java.io.File? = java.io.File(progressFilePath(patternPath)).takeIf { it.exists() }
}

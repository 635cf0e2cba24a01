package paradise.pattern2

import java.io.BufferedInputStream
import java.io.File
import java.io.FileInputStream
import paradise.chunks.PatternFileReader
import paradise.pattern.PatternDocument
import paradise.util.AppUtils
import paradise.util.StorageHelper

/**
 * Reads a pattern file with the reader its extension calls for. `full` is true when the pattern is
 * opened for stitching and false when it is read for a list preview; both read the whole file.
 */
class PatternReader(private val file: File, private val full: Boolean) {
    operator fun invoke(): PatternDocument? = readPattern(file, full)
}

/**
 * Returns null when the extension has no reader or the file cannot be read. The derived data
 * (colour list, cell grid, counters) is built before the pattern is returned.
 */
fun readPattern(file: File, full: Boolean): PatternDocument? {
    val path = file.path
    val pattern: PatternDocument? = try {
        when (AppUtils.getLowerExtension(path, true)) {
            "dize" -> {
                val document = PatternDocument(path)
                val ok = PatternFileReader(document).read(path, BufferedInputStream(FileInputStream(file)), AppUtils.getLicenseKeyForFile(file))
                if (ok) document else null
            }
            else -> null
        }
    } catch (e: Exception) {
        StorageHelper.logError("PatternReader", "read failed", path, e)
        null
    }
    pattern?.normalizeMaterials()
    return pattern
}

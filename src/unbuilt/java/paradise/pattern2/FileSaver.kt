/*
 * Saves a pattern to a file and updates the app around it. It first resets rotation and both flips
 * on the pattern's progress transformation. It then runs ExportJob on the IO dispatcher. After
 * that it marks the file list as changed, removes the file's preview from both the image cache and
 * the downloader's stored file, notifies AppUtils and shows a confirmation message. If any
 * exception occurs, it is printed, recorded by CrashReporter and shown to the user, and the call
 * returns false instead of true.
 */
package paradise.pattern2

import com.garrorel.crossstitch.R
import java.io.File
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import paradise.util.AppUtils
import paradise.crash.CrashReporter
import paradise.dispatch.ExportJob
import paradise.images.ImageManager
import paradise.pattern.PatternDocument
import paradise.ui.UiUtils
import paradise.utils.Logger
import paradise.utils.PreviewCache

class FileSaver(private val pattern: PatternDocument, private val file: File, private val data: ByteArray)
{
    suspend operator fun invoke(): Boolean
    {
        try
        {
            val startTime = System.currentTimeMillis()
            Logger.log("FormatSaver", "save", pattern.filePath, coroutineContext)
            val transformation = pattern.progress.transformation
            // These resets change the pattern's shared progress object before the export runs, so
            // they stay in effect even if the export fails.
            transformation.rotation = 0
            transformation.flipHorizontal = false
            transformation.flipVertical = false

            // The call suspends until the export finishes on IO, and an exception thrown there
            // skips every post-save step below.
            withContext(Dispatchers.IO) {
                ExportJob(pattern, file, data)()
            }

            FileListState.changed = true

            // drop the cached preview of the overwritten file
            val imageManager = ImageManager.getInstance()!!
            // One key built from the file is used for both the in-memory entry and the
            // downloader's file.
            imageManager.cache.remove(PreviewCache.cacheKey(file))
            imageManager.downloader.getFile(PreviewCache.cacheKey(file)).delete()
            AppUtils.onFileSaved(file)
            UiUtils.showMessage(
                AppUtils.getAppContext().getString(
                    R.string.was_saved_as,
                    file.path
                ), 4, 1
            )

            // Logs the elapsed milliseconds since startTime.
            Logger.log("FormatSaver", "saved in", System.currentTimeMillis() - startTime, coroutineContext)
            return true
        }
        catch (e: Exception)
        {
            e.printStackTrace()
            CrashReporter.getInstance().recordException(e)
            UiUtils.showMessage(
                AppUtils.getAppContext().getString(R.string.save_file_error) +
                    ": " +
                    (e.message ?: "No error message"), 3, 1
            )
        }

        // Reached only after the catch block has reported the error.
        return false
    }
}

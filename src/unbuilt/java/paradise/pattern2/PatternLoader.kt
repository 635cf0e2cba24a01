/*
 * Produces the database info and preview bitmap for one pattern file and delivers them through the
 * listener. Every result is reported by launching a listener call in the given scope with the
 * given context. If a database record and a cached preview both exist, it reports them without
 * reading the pattern. Otherwise it reads the pattern on IO and attaches progress from a backup,
 * or new progress when there is no backup. It then renders and caches a preview, makes sure a
 * database record exists and reports the result. A null pattern or any exception leads to
 * onLoadFailed.
 */
package paradise.pattern2

import android.graphics.Bitmap
import com.garrorel.crossstitch.db.AppDatabase
import com.garrorel.crossstitch.db.PatternInfo
import com.garrorel.crossstitch.format.hvn.ProgressFile
import java.io.File
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import paradise.backup.BackupFiles
import paradise.dize.DizeFiles
import paradise.listeners.PatternLoadListener
import paradise.progress.ProgressFiles
import paradise.render.PatternRenderer
import paradise.ui.UiUtils
import paradise.utils.FileUtils
import paradise.utils.PreviewCache

class PatternLoader(private val file: File, private val context: CoroutineContext, private val listener: PatternLoadListener)
{
    suspend operator fun invoke(scope: CoroutineScope)
    {
        val db = AppDatabase.provider
        var isDize = false
        var info: PatternInfo? = null
        var preview: Bitmap? = null

        try
        {
            val ext = FileUtils.getExtension(file.name, true)
            // This is true only when the extension is "dize" and DizeFiles accepts the path. It is
            // computed first, so later failure callbacks carry the real value.
            isDize = if (ext == "dize") DizeFiles.isSupported(file.absolutePath) else false

            info = db.getDatabase().patternInfoDao().findByPath(file.absolutePath)
            preview = PreviewCache.load(file)

            // Both parts are required, and if either is missing the full load below runs.
            if (info != null && preview != null) // file preview rendered and db record exists -> no need to load pattern
            {
                scope.launch(context) { listener.onLoaded(file, info, preview, isDize) }
                return
            }

            // Load pattern file and render preview
            val pattern = withContext(Dispatchers.IO) { PatternReader(file, false)() }
            // When the pattern cannot be read, no preview is cached and no record is written.
            if (pattern == null)
            {
                scope.launch(context) { listener.onLoadFailed(file, isDize) }
                return
            }

            // The elvis operator covers the whole chain, so a found backup whose read returns null
            // also falls back to a new ProgressFile.
            val pf = BackupFiles.findBackup(file.path)?.let { ProgressFiles.read(it.path) } ?: ProgressFile(pattern) // if there is backup - read it.
            pattern.setProgress(pf, false)
            // The progress is attached to the pattern first and then applied to it, before the
            // preview is rendered.
            pf.applyTo(pattern, false)

            preview = UiUtils.renderBitmap(PatternRenderer(pattern, scale = 1.0f), 100, false, null, false, false)
            PreviewCache.save(file, preview, false)

            // db record may be created earlier
            info = db.getDatabase().patternInfoDao().findByPath(file.absolutePath)

            // A new record is built from the loaded pattern only when the repeated lookup still
            // finds none, which avoids inserting a duplicate.
            if (info == null) // no db record yet
            {
                // create db record for the pattern
                info = PatternInfo(pattern)
                db.getDatabase().patternInfoDao().insertInfo(info!!)
            }

            scope.launch(context) { listener.onLoaded(file, info, preview, isDize) }
        }
        catch (e: Exception)
        {
            // An exception thrown after PreviewCache.save leaves the new preview cached but still
            // reports a failure.
            e.printStackTrace()
            scope.launch(context) { listener.onLoadFailed(file, isDize) }
        }
    }
}

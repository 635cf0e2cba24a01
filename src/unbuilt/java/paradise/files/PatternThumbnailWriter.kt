/*
 * Renders a pattern file to a PNG thumbnail saved beside it, with ".png" appended to its path.
 * write() loads the pattern on the IO dispatcher, attaches stored or fresh progress, renders a
 * bitmap, then writes it and reports success on the main dispatcher. Any exception thrown along
 * the way is caught and passed to onThumbnailFailed on the main thread.
 */
package paradise.files

import android.content.Context
import android.graphics.Bitmap
import com.garrorel.crossstitch.db.AppDatabase
import com.garrorel.crossstitch.format.hvn.ProgressFile
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import kotlin.math.max
import kotlin.math.min
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import paradise.colors.ColorUtil
import paradise.trust.ArrayUtils2
import paradise.pattern.PatternDocument
import paradise.render.PatternRenderer
import paradise.util.StorageHelper
import paradise.tasks.Tasks

class PatternThumbnailWriter(
    private val patternFile: File,
    private val context: Context
) {

    suspend fun write() {
        try {
            var loadTs = System.currentTimeMillis()
            val pngPth = patternFile.absolutePath
            AppDatabase.getInstance()
                .patternInfoDao().findByPath(pngPth)

            loadTs = System.currentTimeMillis()
            val p: PatternDocument? = withContext(Dispatchers.IO) {
                loadPattern(patternFile, false)
            }

            // A null pattern returns quietly, and neither callback is invoked.
            if (p == null) {
                return
            }

            // Progress is looked up by a key derived from the pattern source. If none is found, a
            // new ProgressFile built from the pattern is used instead.
            val pfl = Tasks.loadProgress(ColorUtil.toKey(p.source))
                ?: ProgressFile(p)

            p.setProgress(pfl, false)
            pfl.applyTo(p, true)

            // The size is 50 pixels per cell of the longer side, capped at 4096. For example, a
            // 60x40 pattern gives 3000, and a 100x80 pattern is capped at 4096.
            val sz = max(p.width, p.height)
            val renderer = PatternRenderer(p, scale = 1f)
            val d = ArrayUtils2.renderBitmap(renderer, min(50 * sz, 4096), true, null, false, false)
            StorageHelper.log("FilesBrowserFragment", "Rendered in ", System.currentTimeMillis() - loadTs)

            val fn = (patternFile.absolutePath) + ".png"
            // Fall back to the storage helper when the file can't be opened directly
            val fos = try {
                FileOutputStream(fn)
            } catch (e: IOException) {
                e.printStackTrace()
                try {
                    StorageHelper.openOutputStream(File(fn))
                } catch (e: Exception) {
                    e.printStackTrace()
                    null
                }
            }

            // If both ways of opening the file failed, nothing is written and neither callback
            // runs.
            if (fos != null) {
                // use closes the stream after compress, even when compress throws.
                fos.use {
                    d.compress(Bitmap.CompressFormat.PNG, 100, it)
                }
                withContext(Dispatchers.Main) {
                    onThumbnailSaved(fn, context)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            withContext(Dispatchers.Main) {
                onThumbnailFailed(patternFile)
            }
        }
    }

}

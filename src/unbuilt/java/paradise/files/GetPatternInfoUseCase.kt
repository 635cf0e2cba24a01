/*
 * Builds a PatternBundle for one file, pairing its stored PatternInfo row with a preview bitmap,
 * and hands it to a suspend callback. When the database row and any needed cached preview already
 * exist, the file is not parsed at all. Otherwise the pattern is loaded, its progress applied, a
 * preview rendered and cached, and the row inserted or updated. Any failure before the callback
 * replaces the preview with a drawn placeholder and passes a null info.
 */
package paradise.files

import android.graphics.Bitmap
import android.graphics.Canvas
import android.util.Log
import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat
import com.garrorel.crossstitch.R
import com.garrorel.crossstitch.db.AppDatabase
import com.garrorel.crossstitch.db.PatternInfo
import com.garrorel.crossstitch.format.hvn.ProgressFile
import java.io.File
import paradise.app.AppContext
import paradise.binder.yb
import paradise.colors.ColorUtil
import paradise.pattern2.PatternBundle
import paradise.loading.loadPatternFile
import paradise.lock.LockedFiles
import paradise.pattern.PatternDocument
import paradise.progress.ProgressFileManager
import paradise.render.PatternRenderer
import paradise.ui.UiHelper
import paradise.util.AppUtils
import paradise.util.BitmapCache
import paradise.util.LogUtils

class GetPatternInfoUseCase(
    private val file: File,
    private val size: Int,
    private val refresh: Boolean,
    private val callback: suspend (PatternBundle) -> Unit,
) {
    /**
     * The lock flag needs both a dize extension and a locked path; it chooses the placeholder icon
     * and is carried in the bundle.
     */
    suspend fun run() {
        val db = AppDatabase
        val isDize = AppUtils.getLowerExtension(file.name, true) == "dize" &&
            LockedFiles.isLocked(file.absolutePath)

        var info: PatternInfo? = null
        var originalPreview: Bitmap? = null
        var skipDataLoading = false
        var callbackStarted = false
        try {
            val dao = db.getInstance().patternInfoDao()
            info = dao.findByPath(file.absolutePath)
            // A size of 0 means no preview is wanted, so the cache is not read and an absent
            // bitmap does not count as missing.
            originalPreview = if (size != 0) BitmapCache.loadCachedBitmap(file) else null
            val missingPreview = size != 0 && originalPreview == null

            // A row with colorCount 0 is treated as incomplete and is parsed again even though it
            // exists.
            if (info != null && !missingPreview && info.colorCount != 0) {
                skipDataLoading = true
            }

            if (!skipDataLoading) {
                val patternDocument: PatternDocument? = loadPatternFile(file, false)
                // Throwing here sends an unreadable file to the placeholder path in the catch
                // block.
                if (patternDocument == null) throw yb("Invalid pattern file", 2)
                if (info == null) info = PatternInfo(patternDocument)

                // A saved progress file is used when one loads; otherwise a fresh ProgressFile is
                // built from the document.
                val progress = ProgressFileManager.load(ColorUtil.progressPath(info.path))
                    ?: ProgressFile(patternDocument)
                patternDocument.applyProgress(progress, false)
                progress.attach(patternDocument, false)

                if (originalPreview == null && size != 0) {
                    LogUtils.logInfo("GetPatternInfoUseCase", "Preview is null for ${patternDocument.title}")
                    val renderer = PatternRenderer(patternDocument, null, 1.0f, 122)
                    originalPreview = UiHelper.renderPreview(renderer, size, false, null, false, false)
                    BitmapCache.saveBitmap(file, originalPreview, false)
                }

                info.width = patternDocument.width
                info.height = patternDocument.height
                info.colorCount = ColorUtil.countColors(patternDocument)
                // Progress is recomputed only on refresh; otherwise the stored value is kept.
                if (refresh) {
                    progress.counter.recount(patternDocument)
                    info.progress = ColorUtil.calculateProgress(patternDocument)
                }

                // An id of 0 means the row has not been stored yet.
                if (info.id == 0)
                    db.getInstance().patternInfoDao().insertInfo(info)
                else
                    db.getInstance().patternInfoDao().updateInfo(info)

                // joins the parts with a trailing space each, unless there is a single non-null part
                val messages = arrayOf<Any?>("Loaded", info.progress, file)
                val first = messages[0]
                val message = if (messages.size == 1 && first != null) {
                    first.toString()
                } else {
                    val builder = StringBuilder()
                    for (part in messages) {
                        builder.append(part)
                        builder.append(" ")
                    }
                    builder.toString()
                }
                Log.println(Log.INFO, "GetPatternInfoUseCase", message)
            }

            // This is set just before the callback, so an exception thrown by the callback itself
            // is rethrown instead of causing a second callback with a placeholder.
            callbackStarted = true
            callback(PatternBundle(file, info, originalPreview, isDize))
        } catch (e: Exception) {
            if (callbackStarted) throw e
            e.printStackTrace()

            // placeholder preview: a lock for protected files, a broken image otherwise
            originalPreview = Bitmap.createBitmap(300, 300, Bitmap.Config.ARGB_8888)
            originalPreview!!.eraseColor(-0x1)

            val canvas = Canvas(originalPreview!!)

            val icon = if (isDize) {
                VectorDrawableCompat.create(
                    AppContext.get().resources, R.drawable.ic_lock,
                    null
                )!!
            } else {
                VectorDrawableCompat.create(
                    AppContext.get().resources, R.drawable.image_broken,
                    null
                )!!
            }
            icon.setTint(-0x1000000)
            val bitmapSize = 200
            icon.setBounds(0, 0, bitmapSize, bitmapSize)
            icon.setAlpha(230)

            // draw centered
            val cx = (canvas.width - bitmapSize) / 2f
            val cy = (canvas.height - bitmapSize) / 2f
            val save = canvas.save()
            canvas.translate(cx, cy)
            try {
                icon.draw(canvas)
            } finally {
                canvas.restoreToCount(save)
            }

            // The placeholder is cached too, and the null info in the bundle marks the failure.
            BitmapCache.saveBitmap(file, originalPreview!!, true)
            callback(PatternBundle(file, null, originalPreview, isDize))
        }
    }
}

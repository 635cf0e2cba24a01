/*
 * Renders one PDF page to a preview bitmap that is 300 pixels tall, caches it, and writes it into
 * that page's entry in the view model state. It uses the platform PdfRenderer when one is open and
 * otherwise falls back to pdfBoxRenderer. A helper removes migrated SharedPreferences keys, and
 * invokeBlock simply awaits a suspend block.
 */
package paradise.pdfconvert

import android.content.SharedPreferences
import android.graphics.Bitmap
import android.graphics.Matrix
import android.graphics.pdf.PdfRenderer
import paradise.util.StorageHelper
import paradise.executors.DelegatingAdapter
import paradise.u6.MathUtils
import java.io.IOException

class PdfRenderTask(private val pageIndex: Int, private val state: PdfImportViewModel) {

    fun renderPreview() {
        StorageHelper.logDebug("PDFImportViewModel", "Render preview", pageIndex)
        val pdfRenderer = state.pdfRenderer
        var bitmap: Bitmap? = null
        if (pdfRenderer != null) {
            try {
                val openPage: PdfRenderer.Page = pdfRenderer.openPage(pageIndex)
                try {
                val matrix = Matrix()
                // Scales the page height to 300 pixels. For example, a 612 by 792 page gives a
                // scale of about 0.379 and a bitmap of 232 by 300.
                val scale = 300.toFloat() / openPage.height
                matrix.setScale(scale, scale)
                bitmap = Bitmap.createBitmap(
                    MathUtils.roundToInt(openPage.width * scale),
                    MathUtils.roundToInt(openPage.height * scale),
                    Bitmap.Config.ARGB_8888
                )
                // The value -1 is opaque white, so areas the page leaves transparent show as
                // white.
                bitmap.eraseColor(-1)
                // Mode 1 is RENDER_MODE_FOR_DISPLAY.
                openPage.render(bitmap, null, null, 1)
                } finally {
                    // PdfRenderer allows only one open page at a time, so the page is closed even
                    // if rendering throws.
                    openPage.close()
                }
            } catch (e: Exception) {
                // Errors are only printed, and whatever bitmap was assigned is still passed on.
                e.printStackTrace()
            }
        } else if (state.pdfBoxRenderer != null) {
            val scale = 300 / state.parseJob().getPage(pageIndex).bBox.height
            bitmap = state.pdfBoxRenderer!!.renderImage(pageIndex, scale)
        }
        renderPreviewInternal(bitmap)
    }

    private fun renderPreviewInternal(bitmap: Bitmap?) {
        // A null bitmap leaves both the cache and the state untouched.
        if (bitmap != null) {
            DelegatingAdapter.getInstance().cache.put("${state.cacheKeyPrefix}_$pageIndex", bitmap)
            val r0 = this.state.stateFlow
            // retry until the state update wins the compare-and-set
            while (true) {
                val current = r0.d0()
                val existingState = current as PdfImportState
                val mutable = existingState.pdfInfo.items.toMutableList()
                // The list is rebuilt from the freshly read state on every attempt, so bitmaps
                // stored meanwhile for other pages are kept.
                mutable[pageIndex] = (mutable[pageIndex] as PageInfo).copy(bitmap = bitmap)
                if (r0.c0(current, existingState.copy(pdfInfo = existingState.pdfInfo.copy(items = mutable.toList())))) {
                    return
                }
            }
        }
    }
}

fun cleanUpMigratedKeys(migration: paradise.b1.c) {
    val editor = (migration.e.value as SharedPreferences).edit()
    val keys = migration.f
    // A null key set clears every entry in the preferences.
    if (keys == null) {
        editor.clear()
    } else {
        for (key in keys) {
            editor.remove(key as String)
        }
    }
    // commit() writes synchronously, and a false result becomes an IOException.
    if (!editor.commit()) {
        throw IOException("Unable to delete migrated keys from SharedPreferences.")
    }
    // Calls paradise.b1.a.a only when no entries remain and both the context and the name are set.
    if ((migration.e.value as SharedPreferences).all.isEmpty()) {
        val context = migration.c
        if (context != null) {
            val name = migration.d_2
            if (name != null) {
                paradise.b1.a.a(context, name)
            }
        }
    }
    // The keys are cleared only after a successful commit, so a thrown exception leaves them in
    // place.
    keys?.clear()
}

suspend fun invokeBlock(block: paradise.z0.v): Any? = block.invoke()

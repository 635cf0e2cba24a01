/*
 * Renders one page of a PDF file into a bitmap on the IO dispatcher and hands it to the dialog on
 * the main thread. The file path and password come from the dialog's arguments. A password sends
 * rendering through PdfBox; otherwise Android's PdfRenderer draws the page. With usePdfBox and a
 * bitmap, lines are extracted from the PdfBox document and passed to showLines before showPage.
 */
package paradise.pdfpreview

import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.pdf.PdfRenderer
import android.os.ParcelFileDescriptor
import java.io.File
import java.io.IOException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import androidx.lifecycle.lifecycleScope
import com.tom_roush.pdfbox.pdmodel.PDDocument
import com.tom_roush.pdfbox.rendering.PDFRenderer
import kotlinx.coroutines.launch
import paradise.chartpdf.LineExtractor
import paradise.chartpdf.PdfParserSettings
import kotlin.math.roundToInt

/** The page rendered off the main thread, in the dialog's lifecycle scope (PdfPageViewerDialog.loadPage). */
fun launchPageRender(owner: PdfPageViewerDialog, pageIndex: Int, usePdfBox: Boolean) {
    // Being in lifecycleScope, the render is cancelled when the dialog's lifecycle is destroyed.
    owner.lifecycleScope.launch(Dispatchers.IO) { renderPdfPage(owner, pageIndex, usePdfBox) }
}

// Pages are rendered to a fixed height of 2000 pixels.
suspend fun renderPdfPage(owner: PdfPageViewerDialog, pageIndex: Int, usePdfBox: Boolean) {
    val dialog = owner
    val args = dialog.arguments
    val path = args?.getString("arg:filePath").orEmpty()
    val pass = args?.getString("arg:pass").orEmpty()

    // A failed load leaves doc null, so that path yields no PdfBox bitmap and no line extraction.
    val doc: PDDocument? = if (usePdfBox || pass.isNotEmpty()) {
        try {
            PDDocument.load(File(path), pass)
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    } else {
        null
    }
    val renderer: PdfRenderer?
    val pdfBoxRenderer: PDFRenderer?

    if (pass.isNotEmpty()) {
        renderer = null
        pdfBoxRenderer = doc?.let { PDFRenderer(it) }
    } else {
        renderer = try {
            val fd = ParcelFileDescriptor.open(File(path), ParcelFileDescriptor.MODE_READ_ONLY)
            PdfRenderer(fd)
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
        pdfBoxRenderer = null
    }

    var bitmap: Bitmap? = null

    if (renderer != null) {
        try {
            val page = renderer.openPage(pageIndex)
            try {
                val matrix = Matrix()
                // For example, a 612 by 792 point page gives a scale of about 2.525 and a 1545 by
                // 2000 bitmap.
                val scale = 2000f / page.height
                matrix.setScale(scale, scale)
                bitmap = Bitmap.createBitmap(
                    (page.width * scale).roundToInt(),
                    (page.height * scale).roundToInt(),
                    Bitmap.Config.ARGB_8888
                )
                // The bitmap is filled white first so that areas the page leaves undrawn show
                // white.
                bitmap.eraseColor(Color.WHITE)
                page.render(bitmap, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY)
            } finally {
                // Closed also on a failed render: the renderer below closes only with no page open.
                page.close()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    } else if (doc != null && pdfBoxRenderer != null) {
        val mediaBox = doc.getPage(pageIndex).bBox
        // The PdfBox path uses the same 2000-pixel target height, passed as the renderImage scale.
        val scale = 2000 / mediaBox.height
        bitmap = pdfBoxRenderer.renderImage(pageIndex, scale)
    }

    if (doc != null && usePdfBox && bitmap != null) {
        try {
            val extractor = LineExtractor(PdfParserSettings())
            val mediaBox = doc.getPage(pageIndex).bBox
            val scale = 2000 / mediaBox.height
            // getPage takes the zero-based pageIndex, but extractLines is given pageIndex + 1.
            extractor.extractLines(doc, pageIndex + 1)
            val task = PdfPageViewerDialog.renderPage(dialog, bitmap, extractor, scale)
            withContext(Dispatchers.Main) {
                dialog.showLines(task)
            }
        } catch (e: IOException) {
            e.printStackTrace()
        }
    }

    doc?.close()
    renderer?.close()

    // showPage runs on every path, even when the bitmap is null.
    withContext(Dispatchers.Main) {
        dialog.showPage(bitmap)
    }
}

/*
 * Shows one page of a PDF file full screen in a zoomable PhotoView. loadDocument always opens the
 * file with PDFBox using pass. A non-empty pass renders through PDFBox, otherwise through the
 * platform PdfRenderer on a read-only file descriptor. previewBitmap is shown at once, while
 * PageLoader renders the real page on a background thread and posts the result back through
 * mainHandler. If rendering fails, the dialog dismisses itself. closeDocument releases the
 * renderer and the PDFBox document. drawOverlay separately paints a PageLayout as coloured marks
 * and counts onto a bitmap.
 */
package com.garrorel.crossstitch.ui.dialogs

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.pdf.PdfRenderer
import android.os.Handler
import android.os.Looper
import android.os.ParcelFileDescriptor
import android.view.View

import androidx.core.view.isVisible

import bb.PageLayout

import butterknife.BindView

import com.github.chrisbanes.photoview.PhotoView
import com.garrorel.crossstitch.R

import ea.BaseDialog

import java.io.File

import org.apache.pdfbox.pdmodel.PDDocument
import org.apache.pdfbox.rendering.PDFRenderer

class PDFPagePreviewDialog(context: Context, private val filePath: String, private val pass: String, private val pageIndex: Int,
                           private val previewBitmap: Bitmap?, private val fullPage: Boolean) : BaseDialog(context) {

    @JvmField
    @BindView(R.id.photo_view)
    var photoView: PhotoView? = null
    @JvmField
    @BindView(R.id.loading)
    var loading: View? = null

    private var pdfRenderer: PdfRenderer? = null
    private var pdfBoxRenderer: PDFRenderer? = null
    private var pdfDocument: PDDocument? = null

    private val mainHandler = Handler(Looper.getMainLooper())

    override fun getLayoutId() = R.layout.dialog_pdf_page_preview

    override fun loadDocument() {
        pdfDocument = PDDocument.load(File(filePath), pass)
        if (pass.isNotEmpty()) {
            pdfBoxRenderer = PDFRenderer(pdfDocument)
        } else {
            pdfRenderer = PdfRenderer(ParcelFileDescriptor.open(File(filePath), ParcelFileDescriptor.MODE_READ_ONLY))
        }

        val width = context.resources.displayMetrics.widthPixels
        val height = context.resources.displayMetrics.heightPixels
        window?.setLayout(width, height)
        window?.setBackgroundDrawableResource(android.R.color.transparent)

        photoView?.setImageBitmap(previewBitmap)
        photoView?.setOnOutsidePhotoTapListener { dismiss() }

        // Started only after a renderer has been set above, because PageLoader reads whichever one
        // is non-null.
        Thread(PageLoader()).start()
    }

    override fun closeDocument() {
        try {
            pdfRenderer?.close()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        pdfDocument?.close()
    }


    inner class PageLoader : Runnable {
        override fun run() {
            var page: PdfRenderer.Page? = null
            try {
                val bitmap: Bitmap
                // Copied to a local so the null check smart-casts it.
                val boxRenderer = pdfBoxRenderer

                if (boxRenderer != null) {
                    bitmap = boxRenderer.renderImage(pageIndex)
                } else {
                    // Relies on loadDocument having set pdfRenderer whenever pdfBoxRenderer is
                    // null.
                    val pdfPage = pdfRenderer!!.openPage(pageIndex)
                    page = pdfPage
                    bitmap = Bitmap.createBitmap(pdfPage.width, pdfPage.height, Bitmap.Config.ARGB_8888)
                    // Fills the bitmap with white first, so areas the page does not paint show as
                    // white rather than transparent.
                    bitmap.eraseColor(Color.WHITE)
                    pdfPage.render(bitmap, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY)
                }

                // View changes must happen on the main thread, so both the result and the failure
                // path post to mainHandler.
                mainHandler.post {
                    setLoading(false)
                    photoView?.setImageBitmap(bitmap)
                }
            } catch (e: Exception) {
                e.printStackTrace()
                mainHandler.post {
                    setLoading(false)
                    dismiss()
                }
            } finally {
                // Runs on success and failure alike; page stays null on the PDFBox path, where no
                // platform page was opened.
                page?.close()
            }
        }
    }

    private fun setLoading(loading: Boolean) {
        this.loading?.isVisible = loading
    }

    /**
     * Draws straight onto the given bitmap, which must be mutable for Canvas. All layout
     * coordinates are multiplied by scale to get bitmap pixels.
     */
    fun drawOverlay(bitmap: Bitmap, layout: PageLayout, scale: Float) {
        fun drawLine(paint: Paint, canvas: Canvas, x1: Float, y1: Float, x2: Float, y2: Float, color: Int) {
            paint.color = color
            canvas.drawLine(x1, y1, x2, y2, paint)
        }

        Canvas(bitmap).let { canvas ->
            Paint().let {
                it.strokeWidth = 2f
                it.style = Paint.Style.FILL
                it.textSize = 30f
                layout.cells.forEach { cell ->
                    val left = cell.x * scale
                    val top = cell.y * scale
                    val right = (cell.x + cell.width) * scale
                    val bottom = (cell.y + cell.height) * scale

                    // Magenta at alpha 0x40, about 25% opacity, so the page stays visible under
                    // each cell, which is also crossed by two white diagonals.
                    it.color = 0x40FF00FF
                    it.style = Paint.Style.FILL
                    canvas.drawRect(RectF(left, top, cell.width * scale + left, cell.height * scale + top), it)
                    drawLine(it, canvas, left, top, right, bottom, Color.WHITE)
                    drawLine(it, canvas, left, bottom, right, top, Color.WHITE)
                }

                // Cyan lines span the whole bitmap along the layout's top, bottom, left and right
                // bounds.
                drawLine(it, canvas, 0f, layout.topLeft.y * scale, canvas.width.toFloat(), layout.topLeft.y * scale, Color.CYAN)
                drawLine(it, canvas, 0f, layout.bottomRight.y * scale, canvas.width.toFloat(), layout.bottomRight.y * scale, Color.CYAN)
                drawLine(it, canvas, layout.topLeft.x * scale, 0f, layout.topLeft.x * scale, canvas.height.toFloat(), Color.CYAN)
                drawLine(it, canvas, layout.bottomRight.x * scale, 0f, layout.bottomRight.x * scale, canvas.height.toFloat(), Color.CYAN)

                it.color = Color.RED
                canvas.drawText("Detected size: ${layout.width}x${layout.height}", 0f, it.textSize, it)
                canvas.drawText("- Symbols: ${layout.symbols.size}", 40f, 60f, it)
                canvas.drawText("- Images: ${layout.cells.size}", 40f, 90f, it)

                // Legend: a small crossed magenta square beside the "Images" line and a green
                // circle beside the "Symbols" line, matching the marks used on the page.
                it.color = 0x40FF00FF
                it.style = Paint.Style.FILL
                canvas.drawRect(RectF(5f, 65f, 35f, 95f), it)
                drawLine(it, canvas, 5f, 65f, 35f, 95f, Color.WHITE)
                drawLine(it, canvas, 5f, 95f, 35f, 65f, Color.WHITE)

                it.style = Paint.Style.STROKE
                it.color = Color.GREEN
                canvas.drawOval(RectF(10f, 40f, 30f, 60f), it)

                it.style = Paint.Style.STROKE
                layout.symbols.forEach { symbol ->
                    val color = ((symbol.unicode.hashCode() * symbol.unicode.hashCode()) * symbol.unicode.hashCode()) or 0xFF000000.toInt()
                    val w = symbol.width * scale / 2.0f
                    val h = symbol.height * scale
                    val cx = ((symbol.x + 1.0f * symbol.width / 2.0f) * scale)
                    // y is treated as the symbol's bottom edge. E.g. x 100, y 200, width 10,
                    // height 20, scale 2 gives cx 210 and cy 380. The oval then spans 200..220
                    // across and 340..420 down, twice the symbol's height.
                    val cy = (symbol.y - symbol.height / 2.0f) * scale

                    it.color = color
                    canvas.drawOval(RectF(cx - w, cy - h, cx + w, cy + h), it)
                }
            }
        }
    }
}

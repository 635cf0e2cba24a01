/*
 * Shows each page of a PDF file as a numbered thumbnail row and reports taps to a PageListener.
 * init opens the file off the main thread, first with the platform PdfRenderer and then with
 * PDFBox using pass. It refreshes the list on the main thread whether either library succeeds or
 * both fail. Each bind takes a preview from the memory image cache or queues a PageLoadTask with
 * the holder's callback, then tints rows inside the chart and palette page ranges.
 */
package com.garrorel.crossstitch.ui.adapters

import af.Logger
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.pdf.PdfRenderer
import android.os.ParcelFileDescriptor
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.LifecycleCoroutineScopeImpl
import androidx.recyclerview.widget.RecyclerView
import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick
import butterknife.OnLongClick
import com.garrorel.crossstitch.R
import ha.AppExecutors
import eb.Callback
import eb.PageLoadTask
import org.apache.pdfbox.pdmodel.PDDocument
import org.apache.pdfbox.rendering.PDFRenderer
import ve.Dispatchers
import ve.launch
import ve.withContext
import zb.ImageCache
import java.io.File

class PDFPageRVAdapter(
    context: Context,
    val pdfFilePath: String,
    private val pass: String,
    private val listener: PageListener,
    private val scope : LifecycleCoroutineScopeImpl
) : RecyclerView.Adapter<PDFPageRVAdapter.ViewHolder>() {
    private val inflater = LayoutInflater.from(context)

    var pdfRenderer: PdfRenderer? = null
    var pdfBoxRenderer: PDFRenderer? = null
    var pdfDocument: PDDocument? = null

    /**
     * Chart and palette bounds are 1-based inclusive page numbers, and binding subtracts 1 to
     * compare them with positions. With the defaults no row is in the chart range, while the
     * palette range 0..1 covers position 0 only.
     */
    var chartStart : Int = 0
    var chartEnd : Int = 0
    var paletteStart : Int = 0
    var paletteEnd : Int = 1
    class PageBitmap(val pageIndex: Int, val bitmap: Bitmap)
    /**
     * Prefers the platform renderer's count, then the PDFBox document's. It is 0 while loading or
     * if neither library opened the file.
     */
    override fun getItemCount(): Int {
        pdfRenderer?.let {
            return it.pageCount
        }
        pdfDocument?.let{
            return it.numberOfPages
        }
        return 0
    }

    interface PageListener{
        fun onPageClick(position: Int, bitmap: Bitmap?)
        fun onPageAddClick(position: Int)
        fun onPageLongClick(position: Int)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // Set first so the callback can reject previews for a page this holder no longer shows.
        holder.pageIndex = position
        holder.tvInfo.text = (position + 1).toString()
        // Keeps a recycled row from showing its previous page while the new preview loads.
        holder.ivImage.setImageBitmap(null)
        Logger.log(3,"PDFPageRVAdapter", "Get preview", position)
        // The key is pdfFilePath, an underscore and the 0-based position.
        val preview = ImageCache.instance().memory().get(pdfFilePath + "_" + position)
        val callback = holder.bitmapCallback
        if (preview == null){
            AppExecutors.diskIO.execute(PageLoadTask(position, callback,this))
        }
        else {
            // A cached preview goes through the same callback, synchronously.
            callback.onData(PageBitmap(position, preview))
        }
        holder.background.setBackgroundColor(Color.TRANSPARENT)
        holder.btnSetPage.setImageResource(R.drawable.ic_baseline_question_mark_24)
        // For example, chartStart 3 and chartEnd 5 mark positions 2 to 4, labelled pages 3 to 5.
        if(position >= chartStart-1 && position <= chartEnd-1)
        {
            holder.background.setBackgroundColor(holder.background.context.getColor(R.color.chart_page))
            holder.btnSetPage.setImageResource(R.drawable.ic_baseline_check_24)
        }
        // Checked after the chart range, so a page in both ranges gets the palette color.
        if(position >= paletteStart-1 && position <= paletteEnd-1)
        {
            holder.background.setBackgroundColor(holder.background.context.getColor(R.color.palette_page))
            holder.btnSetPage.setImageResource(R.drawable.ic_baseline_check_24)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = inflater.inflate(R.layout.rv_item_pdf_page, null)
        return ViewHolder(view)
    }

    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        @BindView(R.id.tvInfo)
        lateinit var tvInfo: TextView

        @BindView(R.id.ivImage)
        lateinit var ivImage: ImageView

        @BindView(R.id.background)
        lateinit var background: View

        @BindView(R.id.btnSetPage)
        lateinit var btnSetPage: ImageButton

        var pageIndex: Int = 0
        /**
         * The last accepted preview, handed to onPageClick. It stays null until one arrives.
         */
        private var bitmap:Bitmap? = null
        val bitmapCallback = object : Callback<PageBitmap> {
            override fun onFile(file: File) {}
            override fun onData(data: PageBitmap) {
                // Ignore previews that arrive after the holder was rebound to another page
                if (pageIndex == data.pageIndex) {
                    bitmap = data.bitmap
                    ivImage.setImageBitmap(bitmap)
                }
            }

        }

        @OnClick(R.id.rvItem)
        fun onClick(view: View) {
            listener.onPageClick(pageIndex, bitmap)
        }

        @OnClick(R.id.btnSetPage)
        fun onAddClick(view: View) {
            listener.onPageAddClick(pageIndex)
        }

        @OnLongClick(R.id.rvItem)
        fun onLongClick(view: View) : Boolean {
            listener.onPageLongClick(pageIndex)
            // Returning true consumes the long press.
            return true
        }

        init {
            // Binds the annotated views, which every bind and callback uses.
            ButterKnife.bind(this, view)
        }
    }

    init {
        // The renderer fields are assigned on the IO dispatcher. Only notifyDataSetChanged is
        // switched to the main thread.
        scope.launch(Dispatchers.IO) {
            val file = File(pdfFilePath)
            try {
                pdfRenderer = PdfRenderer(ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY))
            } catch (e: Exception) {
                // Fall back to PDFBox for documents the platform renderer cannot open
                try {
                    val document = PDDocument.load(file, pass)
                    pdfDocument = document
                    pdfBoxRenderer = PDFRenderer(document)
                } catch (e2: Exception) {
                    // Neither library could open the file, so the page count stays 0
                    e2.printStackTrace()
                }
            }
            withContext(Dispatchers.Main) {
                notifyDataSetChanged()
            }
        }
    }

}

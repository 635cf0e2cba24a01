/*
 * Lists the pages of a PDF in a RecyclerView, one row per page with its number, a preview image
 * and a marker for the chart or palette page range. The constructor starts a DocumentLoadTask in
 * the background, and the list has no rows until a PdfRenderer or PdfBox document is set. Each
 * bind reads the preview from a shared bitmap cache or queues a PagePreviewTask, and results reach
 * the row through the holder's LoadCallback. Row, add-button and long-press events go out through
 * PageActionListener with the holder's page index.
 */
package com.garrorel.crossstitch.ui.pdf_converter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.pdf.PdfRenderer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleCoroutineScopeImpl;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnLongClick;

import com.garrorel.crossstitch.R;

import java.io.File;

import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.rendering.PDFRenderer;

import paradise.async.AsyncLauncher;
import paradise.async.AsyncScope;
import paradise.async.ThreadContexts;
import paradise.cache.CacheManager;
import paradise.callbacks.LoadCallback;
import paradise.logging.AppLog;
import paradise.preview.PagePreviewTask;
import paradise.tasks.AppExecutors;

public final class PDFPageRVAdapter extends RecyclerView.Adapter {
    // pdf file path
    public final String pdfFilePath;
    // pdf password
    public final String pdfPassword;
    // pdf renderers
    public PdfRenderer pdfRenderer;
    public PDDocument pdfBoxDocument;
    public PDFRenderer pdfBoxRenderer;
    public final AsyncScope lifecycleScope;
    public final LayoutInflater inflater;

    public final PageActionListener listener;
    // page ranges: 1-based page numbers, end inclusive
    public int chartStartPage = 0;
    public int chartEndPage = 0;
    public int paletteStartPage = 0;
    /**
     * With these defaults, bind matches no index for the chart range and only index 0 for the
     * palette range.
     */
    public int paletteEndPage = 1;

    public PDFPageRVAdapter(Context context, String filePath, String pass, ConverterPageListener listener,
            LifecycleCoroutineScopeImpl scope) {
        pdfFilePath = filePath;
        pdfPassword = pass;
        this.listener = listener;
        lifecycleScope = scope;
        inflater = LayoutInflater.from(context);

        // runs the loading task on a background dispatcher
        AsyncLauncher.launch(lifecycleScope, ThreadContexts.background, 0,
                new DocumentLoadTask(this, null), 2);
    }

    @Override
    public int getItemCount() {
        // The platform renderer takes precedence; with neither set, the list shows no rows.
        if (pdfRenderer != null)
            return pdfRenderer.getPageCount();
        else if (pdfBoxDocument != null)
            return pdfBoxDocument.getNumberOfPages();
        else
            return 0;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {
        final ViewHolder holder = ((ViewHolder) viewHolder);
        // Stored before the preview request so the callback can reject bitmaps for a page this
        // reused holder no longer shows.
        holder.position = i;
        assert holder.tvInfo != null;
        holder.tvInfo.setText(String.valueOf(i + 1));
        assert holder.ivImage != null;
        // Cleared so a reused holder does not show the previous page's image while the new one
        // loads.
        holder.ivImage.setImageBitmap(null);

        AppLog.print(3, "PDFPageRVAdapter", "Get preview", i);
        // Cache keys join the path and the 0-based index, so page index 4 of doc.pdf is looked up
        // as "doc.pdf_4".
        Bitmap b = CacheManager.getInstance().getBitmapCache().get(pdfFilePath + "_" + i);
        // On a miss a PagePreviewTask runs on the shared pool with this holder's callback; on a
        // hit the callback runs at once on this thread.
        if (b == null) {
            AppExecutors.pool.execute(new PagePreviewTask(i, holder.callback, this));
        } else
            holder.callback.onLoaded(new PageBitmap(i, b));

        assert holder.background != null;
        // Reset to a transparent background and question-mark icon first, since holders are reused
        // and would otherwise keep another page's marking.
        holder.background.setBackgroundColor(Color.TRANSPARENT);
        assert holder.btnSetPage != null;
        holder.btnSetPage.setImageResource(R.drawable.ic_baseline_question_mark_24);
        // Ranges are 1-based, so they are shifted to 0-based indices: chartStartPage 3 and
        // chartEndPage 5 mark indices 2 to 4.
        if (i >= chartStartPage - 1 && i <= chartEndPage - 1) {
            assert holder.background != null;
            holder.background.setBackgroundColor(holder.background.getContext().getColor(R.color.chart_page));
            assert holder.btnSetPage != null;
            holder.btnSetPage.setImageResource(R.drawable.ic_baseline_check_24);
        }
        // Checked after the chart range, so a page inside both ranges ends up with the palette
        // colour.
        if (i >= paletteStartPage - 1 && i <= paletteEndPage - 1) {
            assert holder.background != null;
            holder.background.setBackgroundColor(holder.background.getContext().getColor(R.color.palette_page));
            assert holder.btnSetPage != null;
            holder.btnSetPage.setImageResource(R.drawable.ic_baseline_check_24);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new ViewHolder(inflater.inflate(R.layout.rv_item_pdf_page, null));
    }

    /**
     * Page with bitmap
     */
    public final class PageBitmap {
        public final int pageIndex;
        public final Bitmap bitmap;

        public PageBitmap(int i, Bitmap b) {
            pageIndex = i;
            bitmap = b;
        }
    }

    public final class ViewHolder extends RecyclerView.ViewHolder {

        @BindView
        public View background;
        @BindView
        public ImageView ivImage;
        @BindView
        public TextView tvInfo;
        @BindView
        public ImageButton btnSetPage;

        /**
         * 0-based index of the page now bound; the click handlers and the callback both rely on
         * it.
         */
        public int position;
        /**
         * Last preview accepted by the callback, passed on with row clicks; null until one
         * arrives.
         */
        public Bitmap pageBitmap;
        public final LoadCallback callback = new LoadCallback() {
            @Override
            public void onLoaded(Object result) {
                PageBitmap data = (PageBitmap) result;
                // Drops results for a page other than the one now bound, since previews may arrive
                // after the holder was reused.
                if (position == data.pageIndex) {
                    pageBitmap = data.bitmap;
                    assert ivImage != null;
                    ivImage.setImageBitmap(pageBitmap);
                }
            }

            @Override
            public void onFile(File file) {
                // nothing to do for page previews
            }
        };

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.a(itemView, this);
        }

        // ================ LISTENERS

        @OnLongClick
        public final boolean onLongClick() {
            listener.onPageLongClick(position);
            return true;
        }

        @OnClick
        public final void onAddClick() {
            listener.onPageAddClick(position);
        }

        @OnClick
        public final void onClick() {
            listener.onPageClick(position, pageBitmap);
        }

    }

    /**
     * Receives page click events
     */
    public interface PageActionListener {
        void onPageLongClick(int i);

        void onPageAddClick(int i);

        void onPageClick(int i, Bitmap b);
    }
}

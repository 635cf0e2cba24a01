/*
 * Handles clicks on page rows. Kind 0 reports a row click with the page number and preview cached
 * in the holder, and any other kind opens the page menu for that page. Values are read from the
 * holder when the click happens, so they follow the last bind.
 */
package paradise.pdfconvert;

import android.graphics.Bitmap;
import android.view.View;

import com.garrorel.crossstitch.ui.pdf_converter.PDFImportFragment;

import kotlin.jvm.internal.Intrinsics;

public final class PageClickListener implements View.OnClickListener {
    public final int kind;
    public final PageAdapter adapter;
    public final PageViewHolder holder;

    public PageClickListener(PageAdapter adapter, PageViewHolder holder, int kind) {
        this.kind = kind;
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                PDFImportFragment host = (PDFImportFragment) this.adapter.host;
                Intrinsics.checkNotNull(view);
                PageViewHolder holder = this.holder;
                // Cached by onBindViewHolder; preview is null when the bound page state had none.
                int i = holder.pageIndex;
                Bitmap bitmap = holder.preview;

                host.getClass();

                host.onPageClicked(i, bitmap);
                return;

            default:
                PDFImportFragment host2 = (PDFImportFragment) this.adapter.host;
                Intrinsics.checkNotNull(view);
                int page = this.holder.pageIndex;

                host2.getClass();
                // The clicked view is passed along, so the page menu anchors to it.
                host2.showPageMenu(view, page);
                return;
        }
    }
}

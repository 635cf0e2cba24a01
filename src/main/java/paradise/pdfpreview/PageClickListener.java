package paradise.pdfpreview;

import android.view.View;

/**
 * Click handler of the debug box: renders the page again with the box's state (PdfActionCoroutine),
 * in the dialog's lifecycle scope, so the work is cancelled when the dialog's lifecycle ends.
 */
public final class PageClickListener implements View.OnClickListener {

    public final PdfPageViewerDialog viewer;
    public final int pageIndex;

    public PageClickListener(PdfPageViewerDialog viewer, int pageIndex) {
        this.viewer = viewer;
        this.pageIndex = pageIndex;
    }

    @Override
    public final void onClick(View view) {
        PdfActionCoroutineKt.runPdfAction(this.viewer, this.pageIndex);
    }
}

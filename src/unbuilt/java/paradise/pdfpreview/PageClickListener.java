package paradise.pdfpreview;

import android.view.View;

import paradise.pg.BuildersKt;
import paradise.q1.LifecycleOwnerKt;

/**
 * Click handler that starts PdfActionCoroutine for one page in the dialog's lifecycle scope, so
 * the work is cancelled when the dialog's lifecycle ends.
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
        PdfPageViewerDialog owner = this.viewer;
        BuildersKt.s(LifecycleOwnerKt.getLifecycleScope(owner), null, null, new PdfActionCoroutine(owner, this.pageIndex, null), 3);
    }
}

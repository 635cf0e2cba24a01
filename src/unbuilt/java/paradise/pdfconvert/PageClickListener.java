package paradise.pdfconvert;

import android.graphics.Bitmap;
import android.view.View;

import paradise.a5.ActionHandler;
import paradise.favorites.ClickFunctionRef;
import paradise.dg.Intrinsics;
import paradise.l3.AdapterHost;

/**
 * One listener class serves two buttons. kind 0 is the footer and opens the page. Any other kind
 * is the set-page button.
 */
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
                AdapterHost host = (AdapterHost) this.adapter.host;
                Intrinsics.checkNotNull(view);
                PageViewHolder holder = this.holder;
                // Index and preview are read at click time, because a recycled holder changes them
                // on each bind.
                int i = holder.pageIndex;
                Bitmap bitmap = holder.preview;

                host.getClass();

                ((ClickFunctionRef) ((ActionHandler) host.handler).onPageClick).invoke(i, bitmap);
                return;

            default:
                AdapterHost host2 = (AdapterHost) this.adapter.host;
                Intrinsics.checkNotNull(view);
                int page = this.holder.pageIndex;

                host2.getClass();
                // The clicked view is passed along, likely so a menu can anchor to it.
                ActionHandler.onSetPageClick((ActionHandler) host2.handler, view, page);
                return;
        }
    }
}

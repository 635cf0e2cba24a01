/*
 * Routes long presses on a page row to ViewHolder.onLongClick and returns its result, always true,
 * so Android treats the press as consumed.
 */
package com.garrorel.crossstitch.ui.pdf_converter;

import android.view.View;

public final class RowLongClickListener implements View.OnLongClickListener {
        public final PDFPageRVAdapter.ViewHolder holder;

        public RowLongClickListener(PDFPageRVAdapter.ViewHolder holder) {
            this.holder = holder;
        }

        @Override
        public final boolean onLongClick(View v) {
            return holder.onLongClick();
        }
}

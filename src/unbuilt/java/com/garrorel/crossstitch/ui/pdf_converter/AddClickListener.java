/*
 * Forwards clicks on a page row's add button to the bound ViewHolder's onAddClick, through the
 * doClick hook of DebouncedClickListener.
 */
package com.garrorel.crossstitch.ui.pdf_converter;

import android.view.View;

import paradise.binding.DebouncedClickListener;

public final class AddClickListener extends DebouncedClickListener {
        public final PDFPageRVAdapter.ViewHolder holder;

        public AddClickListener(PDFPageRVAdapter.ViewHolder holder) {
            this.holder = holder;
        }

        @Override
        public final void doClick(View v) {
            holder.onAddClick();
        }
}

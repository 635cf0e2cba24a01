/*
 * Routes clicks on a page row to the bound ViewHolder's onClick, which reports the page index and
 * its preview bitmap to the adapter's listener.
 */
package com.garrorel.crossstitch.ui.pdf_converter;

import android.view.View;

import paradise.binding.DebouncedClickListener;

/**
 * View click listener
 */
public final class RowClickListener extends DebouncedClickListener {
    public final PDFPageRVAdapter.ViewHolder holder;

    public RowClickListener(PDFPageRVAdapter.ViewHolder dayHolder) {
        holder = dayHolder;
    }

    @Override
    public final void doClick(View v) {
        holder.onClick();
    }
}

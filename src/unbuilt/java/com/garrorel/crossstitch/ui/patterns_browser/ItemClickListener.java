/*
 * Routes a debounced tap on a file row to the holder's onClick, passing the row view; it is
 * installed together with ItemLongClickListener.
 */
package com.garrorel.crossstitch.ui.patterns_browser;

import android.view.View;

import paradise.butterknife.DebouncingOnClickListener;

public final class ItemClickListener extends DebouncingOnClickListener {
    public final FilesRVAdapter.ViewHolder holder;

    public ItemClickListener(FilesRVAdapter.ViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public final void doClick(View view) {
        this.holder.onClick(view);
    }
}

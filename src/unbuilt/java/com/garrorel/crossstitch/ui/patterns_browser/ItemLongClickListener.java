/*
 * Passes a long press on a file row to the holder's onLongClick, without debouncing, and returns
 * its result, which tells Android whether the press was consumed.
 */
package com.garrorel.crossstitch.ui.patterns_browser;

import android.view.View;

public final class ItemLongClickListener implements View.OnLongClickListener {
    public final FilesRVAdapter.ViewHolder holder;

    public ItemLongClickListener(FilesRVAdapter.ViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public final boolean onLongClick(View view) {
        return this.holder.onLongClick(view);
    }
}

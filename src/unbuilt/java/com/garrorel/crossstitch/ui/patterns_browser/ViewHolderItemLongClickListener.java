/*
 * Forwards a long press on a row's rvItem view to the holder and returns its result, which is
 * always true, so the press is consumed.
 */
package com.garrorel.crossstitch.ui.patterns_browser;

import android.view.View;

public final class ViewHolderItemLongClickListener implements View.OnLongClickListener {
    public final ProcessesRVAdapter.ViewHolder holder;

    public ViewHolderItemLongClickListener(ProcessesRVAdapter.ViewHolder viewHolder) {
        this.holder = viewHolder;
    }

    @Override
    public final boolean onLongClick(View view) {
        return holder.onLongClick(view);
    }
}

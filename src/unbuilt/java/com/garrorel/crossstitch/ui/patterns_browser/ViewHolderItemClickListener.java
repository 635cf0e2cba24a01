/*
 * Forwards a tap on a row's rvItem view to the holder's onClick, which hands the row's
 * PatternFileInfo to the item listener.
 */
package com.garrorel.crossstitch.ui.patterns_browser;

import android.view.View;

import paradise.s2.b;

public final class ViewHolderItemClickListener extends b {
    public final ProcessesRVAdapter.ViewHolder holder;

    public ViewHolderItemClickListener(ProcessesRVAdapter.ViewHolder viewHolder) {
        this.holder = viewHolder;
    }

    @Override
    public final void a(View view) {
        holder.onClick(view);
    }
}

package com.garrorel.crossstitch.ui.adapters;

import android.view.View;

import viewbinding.DebouncingClickListener;

/**
 * Routes a debounced click on a usage row to its view holder.
 */
public final class ViewHolderClickListener extends DebouncingClickListener {
    public final UsageListRVAdapter.ViewHolder holder;

    public ViewHolderClickListener(UsageListRVAdapter.ViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public final void doClick(View view) {
        this.holder.onClick(view);
    }
}

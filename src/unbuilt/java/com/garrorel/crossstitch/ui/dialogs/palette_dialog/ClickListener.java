/*
 * Passes a debounced tap on a palette row to the view holder's onClick, so the holder's click
 * logic handles it.
 */
package com.garrorel.crossstitch.ui.dialogs.palette_dialog;

import android.view.View;

import paradise.binding.DebouncingClickListener;

public final class ClickListener extends DebouncingClickListener {
    public final ColorsListRVAdapter.ViewHolder viewHolder;

    public ClickListener(ColorsListRVAdapter.ViewHolder viewHolder) {
        this.viewHolder = viewHolder;
    }

    @Override
    public final void doClick(View v) {
        viewHolder.onClick(v);
    }
}

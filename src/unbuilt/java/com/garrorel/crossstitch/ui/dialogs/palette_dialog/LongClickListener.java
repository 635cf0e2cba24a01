/*
 * Passes a long press on a palette row to its view holder and returns the holder's result, which
 * the holder shown always sets to true.
 */
package com.garrorel.crossstitch.ui.dialogs.palette_dialog;

import android.view.View;

public final class LongClickListener implements View.OnLongClickListener {
    public final ColorsListRVAdapter.ViewHolder viewHolder;

    public LongClickListener(ColorsListRVAdapter.ViewHolder viewHolder) {
        this.viewHolder = viewHolder;
    }

    @Override
    public final boolean onLongClick(View p0) {
        return viewHolder.onLongClick(p0);
    }
}

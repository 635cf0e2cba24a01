/*
 * Forwards a click on a row's destination-warning button to that row's holder, which opens a
 * dialog showing the file's path.
 */
package com.garrorel.crossstitch.ui.patterns_browser;

import android.view.View;

import paradise.s2.b;

public final class ViewHolderDestinationWarningClickListener extends b {
    public final ProcessesRVAdapter.ViewHolder holder;

    public ViewHolderDestinationWarningClickListener(ProcessesRVAdapter.ViewHolder viewHolder) {
        this.holder = viewHolder;
    }

    @Override
    public final void a(View view) {
        holder.btnDestinationWarningClick(view);
    }
}

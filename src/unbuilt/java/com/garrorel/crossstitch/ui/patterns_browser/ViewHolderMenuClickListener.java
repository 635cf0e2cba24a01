/*
 * Forwards a tap on a row's menu button to the holder, which passes the button view and the row's
 * PatternFileInfo to the listener.
 */
package com.garrorel.crossstitch.ui.patterns_browser;

import android.view.View;

import paradise.s2.b;

public final class ViewHolderMenuClickListener extends b {
    public final ProcessesRVAdapter.ViewHolder holder;

    public ViewHolderMenuClickListener(ProcessesRVAdapter.ViewHolder viewHolder) {
        this.holder = viewHolder;
    }

    @Override
    public final void a(View view) {
        holder.btnMenuClick(view);
    }
}

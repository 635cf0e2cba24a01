/*
 * Routes a debounced tap on a row's menu button to the holder's btnMenu; the binding attaches it
 * only when the row has that button.
 */
package com.garrorel.crossstitch.ui.patterns_browser;

import android.view.View;

import paradise.butterknife.DebouncingOnClickListener;

public final class MenuClickListener extends DebouncingOnClickListener {
    public final FilesRVAdapter.ViewHolder holder;

    public MenuClickListener(FilesRVAdapter.ViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public final void doClick(View view) {
        this.holder.btnMenu(view);
    }
}

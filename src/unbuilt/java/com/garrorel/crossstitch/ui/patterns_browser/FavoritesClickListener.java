/*
 * Routes a debounced tap on a list row's favorites button to the row holder's btnAddToFavorites,
 * passing the clicked view along.
 */
package com.garrorel.crossstitch.ui.patterns_browser;

import android.view.View;

import paradise.butterknife.DebouncingOnClickListener;

public final class FavoritesClickListener extends DebouncingOnClickListener {
    public final FilesRVAdapter.ViewHolder holder;

    public FavoritesClickListener(FilesRVAdapter.ViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public final void doClick(View view) {
        this.holder.btnAddToFavorites(view);
    }
}

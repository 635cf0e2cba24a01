/*
 * Turns a click on a row's favorite button into a call to the holder's btnAddToFavorites, with the
 * base class dropping rapid repeat clicks.
 */
package com.garrorel.crossstitch.ui.adapters;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Forwards the favorite button click to the holder.
 */
public final class FilesRVAdapter$ViewHolder_ViewBinding$FavoriteClickListener extends DebouncingOnClickListener {
  /**
   * Fixed at construction, so each click reaches the holder the binding made this listener for.
   */
  public final FilesRVAdapter.ViewHolder target;

  public FilesRVAdapter$ViewHolder_ViewBinding$FavoriteClickListener(FilesRVAdapter.ViewHolder holder) {
    this.target = holder;
  }

  @Override
  public void doClick(View v) {
    this.target.btnAddToFavorites(v);
  }
}

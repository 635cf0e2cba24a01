/*
 * Passes a click on a row's menu button to the holder's btnMenu, which shows the menu for that
 * row's file.
 */
package com.garrorel.crossstitch.ui.adapters;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Forwards a menu button click to the holder.
 */
public final class FilesRVAdapter$ViewHolder_ViewBinding$MenuClickListener extends DebouncingOnClickListener {
  /**
   * The listener never clears this, so unbinding drops the holder by removing the listener from
   * the view.
   */
  public final FilesRVAdapter.ViewHolder target;

  public FilesRVAdapter$ViewHolder_ViewBinding$MenuClickListener(FilesRVAdapter.ViewHolder holder) {
    this.target = holder;
  }

  @Override
  public void doClick(View v) {
    this.target.btnMenu(v);
  }
}

package com.garrorel.crossstitch.ui.adapters;

import android.view.View;

import i2.b_2;

/**
 * Forwards a menu button click to the holder.
 */
public final class FilesRVAdapter$ViewHolder_ViewBinding$MenuClickListener extends b_2 {
  public final FilesRVAdapter.ViewHolder target;

  public FilesRVAdapter$ViewHolder_ViewBinding$MenuClickListener(FilesRVAdapter.ViewHolder holder) {
    this.target = holder;
  }

  @Override
  public void a(View v) {
    this.target.btnMenu(v);
  }
}

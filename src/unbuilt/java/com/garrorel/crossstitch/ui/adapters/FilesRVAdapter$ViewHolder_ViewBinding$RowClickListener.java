package com.garrorel.crossstitch.ui.adapters;

import android.view.View;

import i2.b_2;

/**
 * Forwards a row click to the holder's onClick.
 */
public final class FilesRVAdapter$ViewHolder_ViewBinding$RowClickListener extends b_2 {
  public final FilesRVAdapter.ViewHolder target;

  public FilesRVAdapter$ViewHolder_ViewBinding$RowClickListener(FilesRVAdapter.ViewHolder holder) {
    this.target = holder;
  }

  @Override
  public void a(View v) {
    this.target.onClick(v);
  }
}

/*
 * Sends a tap on a row to the holder's onClick, which opens either a folder or a file.
 */
package com.garrorel.crossstitch.ui.adapters;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Forwards a row click to the holder's onClick.
 */
public final class FilesRVAdapter$ViewHolder_ViewBinding$RowClickListener extends DebouncingOnClickListener {
  public final FilesRVAdapter.ViewHolder target;

  public FilesRVAdapter$ViewHolder_ViewBinding$RowClickListener(FilesRVAdapter.ViewHolder holder) {
    this.target = holder;
  }

  @Override
  public void doClick(View v) {
    // Long presses are bound to a separate listener, so this handles taps only.
    this.target.onClick(v);
  }
}

package com.garrorel.crossstitch.ui.adapters;

import android.view.View;

import i3.b_2;

/**
 * Forwards clicks on the row to the holder's {@code onClick}.
 */
public final class MaterialListRVAdapter$ViewHolder_ViewBinding$ClickListener extends b_2 {
  public final MaterialListRVAdapter.ViewHolder holder;

  public MaterialListRVAdapter$ViewHolder_ViewBinding$ClickListener(MaterialListRVAdapter.ViewHolder holder) {
    this.holder = holder;
  }

  /**
   * Passes the clicked view to the holder unchanged.
   */
  @Override public void a(View view) {
    holder.onClick(view);
  }
}

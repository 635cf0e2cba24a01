/*
 * Forwards a click on a whole list item to the holder's onClick, which opens the pattern or its
 * backup history.
 */
package com.garrorel.crossstitch.ui.adapters;

import android.view.View;

import i3.b_2;

public final class ItemClickListener extends b_2 {
  public final ProcessesRVAdapter.ViewHolder holder;

  public ItemClickListener(ProcessesRVAdapter.ViewHolder holder) {
    this.holder = holder;
  }

  @Override
  public void a(View view) {
    holder.onClick(view);
  }
}

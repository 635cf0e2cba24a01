/*
 * Delegates long presses on a list item to the holder; the returned boolean tells Android whether
 * the press was consumed.
 */
package com.garrorel.crossstitch.ui.adapters;

import android.view.View;

public final class ItemLongClickListener implements View.OnLongClickListener {
  public final ProcessesRVAdapter.ViewHolder holder;

  public ItemLongClickListener(ProcessesRVAdapter.ViewHolder holder) {
    this.holder = holder;
  }

  @Override
  public boolean onLongClick(View view) {
    return holder.onLongClick(view);
  }
}

package com.garrorel.crossstitch.ui.adapters;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Forwards a click on the row to the holder's onClick.
 */
public final class ItemClickListener extends DebouncingOnClickListener {
  public final ProcessesRVAdapter.ViewHolder holder;

  public ItemClickListener(ProcessesRVAdapter.ViewHolder holder) {
    this.holder = holder;
  }

  @Override
  public void doClick(View view) {
    holder.onClick(view);
  }
}

package com.garrorel.crossstitch.ui.adapters;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Forwards a click on the menu button to the holder's btnMenuClick.
 */
public final class MenuClickListener extends DebouncingOnClickListener {
  public final ProcessesRVAdapter.ViewHolder holder;

  public MenuClickListener(ProcessesRVAdapter.ViewHolder holder) {
    this.holder = holder;
  }

  @Override
  public void doClick(View view) {
    holder.btnMenuClick(view);
  }
}

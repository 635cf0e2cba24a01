/*
 * Forwards a click on a row's rvItem view to the ViewHolder's onClick, through the doClick hook of
 * DebouncingClickListener.
 */
package com.garrorel.crossstitch.ui.adapters;

import android.view.View;

import binding.DebouncingClickListener;

public final class ViewHolderClickListener extends DebouncingClickListener {
  public final StatsListRVAdapter.ViewHolder holder;

  public ViewHolderClickListener(StatsListRVAdapter.ViewHolder holder) {
    this.holder = holder;
  }

  @Override
  public final void doClick(View clickedView) {
    holder.onClick(clickedView);
  }
}

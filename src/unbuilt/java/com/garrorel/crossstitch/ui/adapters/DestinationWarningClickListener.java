package com.garrorel.crossstitch.ui.adapters;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Forwards a click on the destination warning button to the holder's handler.
 */
public final class DestinationWarningClickListener extends DebouncingOnClickListener {
  public final ProcessesRVAdapter.ViewHolder holder;

  public DestinationWarningClickListener(ProcessesRVAdapter.ViewHolder holder) {
    this.holder = holder;
  }

  @Override
  public void doClick(View view) {
    holder.btnDestinationWarningClick(view);
  }
}

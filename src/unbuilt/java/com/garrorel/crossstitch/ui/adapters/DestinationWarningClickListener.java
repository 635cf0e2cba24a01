/*
 * Forwards a click on the destination-warning button to the bound holder's
 * btnDestinationWarningClick, passing the clicked view along unchanged.
 */
package com.garrorel.crossstitch.ui.adapters;

import android.view.View;

import i3.b_2;

public final class DestinationWarningClickListener extends b_2 {
  public final ProcessesRVAdapter.ViewHolder holder;

  public DestinationWarningClickListener(ProcessesRVAdapter.ViewHolder holder) {
    this.holder = holder;
  }

  @Override
  public void a(View view) {
    holder.btnDestinationWarningClick(view);
  }
}

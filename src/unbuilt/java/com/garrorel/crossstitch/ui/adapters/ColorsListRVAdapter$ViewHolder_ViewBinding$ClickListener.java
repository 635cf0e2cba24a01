/*
 * Lets the binding route clicks on a colour-list row to its ViewHolder. doClick, called by the
 * DebouncingClickListener base, passes the clicked view to holder.onClick.
 */
package com.garrorel.crossstitch.ui.adapters;

import android.view.View;

import i3.DebouncingClickListener;

public final class ColorsListRVAdapter$ViewHolder_ViewBinding$ClickListener extends DebouncingClickListener {
  public final ColorsListRVAdapter.ViewHolder holder;

  public ColorsListRVAdapter$ViewHolder_ViewBinding$ClickListener(ColorsListRVAdapter.ViewHolder holder) {
    this.holder = holder;
  }

  @Override
  public final void doClick(View view) {
    holder.onClick(view);
  }
}

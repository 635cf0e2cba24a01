/*
 * Forwards a click on the item's menu button to the holder's btnMenuClick, which builds and shows
 * the popup menu.
 */
package com.garrorel.crossstitch.ui.adapters;

import android.view.View;

import i3.b_2;

public final class MenuClickListener extends b_2 {
  public final ProcessesRVAdapter.ViewHolder holder;

  public MenuClickListener(ProcessesRVAdapter.ViewHolder holder) {
    this.holder = holder;
  }

  @Override
  public void a(View view) {
    holder.btnMenuClick(view);
  }
}

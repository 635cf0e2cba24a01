/*
 * Passes each a(View) call to the held ViewHolder's onClick; the binding class installs it on the
 * rvItem view.
 */
package com.garrorel.crossstitch.ui.dialogs.stats;

import android.view.View;

import l3.b_2;

public final class ViewHolderClickListener extends b_2 {
  public final StatsListRVAdapter.ViewHolder holder;

  public ViewHolderClickListener(StatsListRVAdapter.ViewHolder holder) {
    this.holder = holder;
  }

  @Override public final void a(View view) {
    holder.onClick(view);
  }
}

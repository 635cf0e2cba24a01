/*
 * Long-click listener that the binding attaches to a row's rvItem view. It passes the view to the
 * holder's onLongClick and returns that method's result as the consumed flag.
 */
package com.garrorel.crossstitch.ui.adapters;

import android.view.View;

public final class ColorsListRVAdapter$ViewHolder_ViewBinding$LongClickListener implements View.OnLongClickListener {
  public final ColorsListRVAdapter.ViewHolder holder;

  public ColorsListRVAdapter$ViewHolder_ViewBinding$LongClickListener(ColorsListRVAdapter.ViewHolder holder) {
    this.holder = holder;
  }

  @Override
  public final boolean onLongClick(View view) {
    return holder.onLongClick(view);
  }
}

package com.garrorel.crossstitch.ui.adapters;

import android.view.View;

/**
 * Forwards long clicks on the row to the holder's {@code onLongClick} and returns its result.
 */
public final class MaterialListRVAdapter$ViewHolder_ViewBinding$LongClickListener implements View.OnLongClickListener {
  public final MaterialListRVAdapter.ViewHolder holder;

  public MaterialListRVAdapter$ViewHolder_ViewBinding$LongClickListener(MaterialListRVAdapter.ViewHolder holder) {
    this.holder = holder;
  }

  /**
   * The holder's result decides whether the long press is consumed. The holder always returns
   * true.
   */
  @Override public boolean onLongClick(View view) {
    return holder.onLongClick(view);
  }
}

package com.garrorel.crossstitch.ui.adapters;

import android.view.View;

/**
 * Forwards long clicks on the row to the holder's {@code onLongClick} and always consumes them.
 */
public final class ProcessesListRvAdapter$ViewHolder_ViewBinding$LongClickListener implements View.OnLongClickListener {
  public final ProcessesListRvAdapter.ViewHolder holder;

  public ProcessesListRvAdapter$ViewHolder_ViewBinding$LongClickListener(ProcessesListRvAdapter.ViewHolder holder) {
    this.holder = holder;
  }

  /**
   * The holder returns nothing, so every long press is reported as consumed.
   */
  @Override public boolean onLongClick(View view) {
    holder.onLongClick(view);
    return true;
  }
}

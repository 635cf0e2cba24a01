/*
 * Relays a debounced click on a processes-list row to the ViewHolder it was built for, so the
 * holder's onClick runs only for clicks that the DebouncingOnClickListener base lets through.
 */
package com.garrorel.crossstitch.ui.adapters;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Forwards clicks on the row to the holder's {@code onClick}.
 */
public final class ProcessesListRvAdapter$ViewHolder_ViewBinding$ClickListener extends DebouncingOnClickListener {
  public final ProcessesListRvAdapter.ViewHolder holder;

  public ProcessesListRvAdapter$ViewHolder_ViewBinding$ClickListener(ProcessesListRvAdapter.ViewHolder holder) {
    this.holder = holder;
  }

  @Override public void doClick(View view) {
    holder.onClick(view);
  }
}

/*
 * Wires a StatsListRVAdapter.ViewHolder to its inflated row: the constructor looks up the tableRow
 * view, casts it to SessionsListRowView and stores it on the holder, then hooks a
 * ViewHolderClickListener onto the rvItem view; unbind reverses both and may run only once.
 */
package com.garrorel.crossstitch.ui.adapters;

import android.view.View;

import butterknife.Unbinder;

import com.garrorel.crossstitch.R;
import com.garrorel.crossstitch.ui.table.SessionsListRowView;

import binding.ViewBindingUtils;

public class StatsListRVAdapter$ViewHolder_ViewBinding implements Unbinder {
  public StatsListRVAdapter.ViewHolder target;

  public View viewRvItem;

  public StatsListRVAdapter$ViewHolder_ViewBinding(final StatsListRVAdapter.ViewHolder target,
      View source) {
    this.target = target;

    View view;
    target.tableRow = ViewBindingUtils.castView(ViewBindingUtils.findView(source, "field 'tableRow'", R.id.tableRow), R.id.tableRow, "field 'tableRow'", SessionsListRowView.class);
    view = ViewBindingUtils.findView(source, "method 'onClick'", R.id.rvItem);
    viewRvItem = view;
    view.setOnClickListener(new ViewHolderClickListener(target));
  }

  @Override
  public final void unbind() {
    StatsListRVAdapter.ViewHolder target = this.target;
    // A second unbind finds target already null and throws instead of silently succeeding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tableRow = null;

    viewRvItem.setOnClickListener(null);
    viewRvItem = null;
  }
}

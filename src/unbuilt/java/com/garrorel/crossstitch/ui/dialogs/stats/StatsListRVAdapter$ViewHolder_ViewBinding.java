/*
 * Wires a StatsListRVAdapter.ViewHolder to its item view. The constructor fills the holder's
 * tableRow from the source view and installs a ViewHolderClickListener on the rvItem view, keeping
 * that view so unbind() can detach the listener later. unbind() clears every reference and works
 * only once, because a second call throws IllegalStateException.
 */
package com.garrorel.crossstitch.ui.dialogs.stats;

import android.view.View;

import butterknife.Unbinder;

import com.garrorel.crossstitch.R;
import com.garrorel.crossstitch.ui.common.table.SessionsListRowView;

import l3.c_2;

public class StatsListRVAdapter$ViewHolder_ViewBinding implements Unbinder {
  public StatsListRVAdapter.ViewHolder target;

  public View rvItem;

  public StatsListRVAdapter$ViewHolder_ViewBinding(final StatsListRVAdapter.ViewHolder target,
      View source) {
    this.target = target;

    View view;
    target.tableRow = c_2.a(c_2.b(source, "field 'tableRow'", R.id.tableRow), R.id.tableRow, "field 'tableRow'", SessionsListRowView.class);
    view = c_2.b(source, "method 'onClick'", R.id.rvItem);
    rvItem = view;
    // Clicks on the row reach ViewHolder.onClick through this listener.
    view.setOnClickListener(new ViewHolderClickListener(target));
  }

  @Override
  public final void unbind() {
    StatsListRVAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tableRow = null;

    rvItem.setOnClickListener(null);
    rvItem = null;
  }
}

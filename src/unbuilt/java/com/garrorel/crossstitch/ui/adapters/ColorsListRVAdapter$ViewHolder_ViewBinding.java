/*
 * Connects one colour-list row layout to its ViewHolder. The constructor finds the tableRow view,
 * casts it to ColorsListRowView and stores it in the holder, then finds rvItem and attaches click
 * and long-click forwarders to it. unbind reverses this by nulling the holder's row and detaching
 * both listeners.
 */
package com.garrorel.crossstitch.ui.adapters;

import android.view.View;

import butterknife.Unbinder;

import com.garrorel.crossstitch.R;
import com.garrorel.crossstitch.ui.table.ColorsListRowView;

import i3.ViewBindingUtils;

public class ColorsListRVAdapter$ViewHolder_ViewBinding implements Unbinder {
  public ColorsListRVAdapter.ViewHolder target;

  public View rvItemView;

  public ColorsListRVAdapter$ViewHolder_ViewBinding(final ColorsListRVAdapter.ViewHolder target,
      View source) {
    this.target = target;

    View view;
    target.tableRow = ViewBindingUtils.castView(ViewBindingUtils.findRequiredView(source, "field 'tableRow'", R.id.tableRow), R.id.tableRow, "field 'tableRow'", ColorsListRowView.class);
    view = ViewBindingUtils.findRequiredView(source, "method 'onClick' and method 'onLongClick'", R.id.rvItem);
    // Kept so that unbind can later remove both listeners from this same view.
    rvItemView = view;
    view.setOnClickListener(new ColorsListRVAdapter$ViewHolder_ViewBinding$ClickListener(target));
    view.setOnLongClickListener(new ColorsListRVAdapter$ViewHolder_ViewBinding$LongClickListener(target));
  }

  @Override
  public void unbind() {
    ColorsListRVAdapter.ViewHolder target = this.target;
    // A second unbind call fails here, because the first call has already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tableRow = null;

    rvItemView.setOnClickListener(null);
    rvItemView.setOnLongClickListener(null);
    rvItemView = null;
  }
}

/*
 * Connects one palette color ViewHolder to its row layout and undoes that link. The constructor
 * fills the holder's tableRow field from the source view by id and attaches click and long-click
 * forwarders to the rvItem view. It keeps that view in rowView so unbind can detach them. unbind
 * nulls target first, so a second call throws instead of clearing twice.
 */
package com.garrorel.crossstitch.ui.dialogs.palette_view;

import android.view.View;

import butterknife.Unbinder;

import com.garrorel.crossstitch.R;
import com.garrorel.crossstitch.ui.common.table.ColorsListRowView;

import l3.c_2;

public class ColorsListRVAdapter$ViewHolder_ViewBinding implements Unbinder {
  public ColorsListRVAdapter.ViewHolder target;

  public View rowView;

  public ColorsListRVAdapter$ViewHolder_ViewBinding(final ColorsListRVAdapter.ViewHolder target, View source) {
    this.target = target;

    View view;
    target.tableRow = c_2.a(c_2.b(source, "field 'tableRow'", R.id.tableRow), R.id.tableRow, "field 'tableRow'", ColorsListRowView.class);
    view = c_2.b(source, "method 'onClick' and method 'onLongClick'", R.id.rvItem);
    rowView = view;
    view.setOnClickListener(new ColorsListRVAdapter$ViewHolder_ViewBinding$ClickListener(target));
    view.setOnLongClickListener(new ColorsListRVAdapter$ViewHolder_ViewBinding$LongClickListener(target));
  }

  @Override
  public final void unbind() {
    ColorsListRVAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tableRow = null;

    rowView.setOnClickListener(null);
    rowView.setOnLongClickListener(null);
    rowView = null;
  }
}

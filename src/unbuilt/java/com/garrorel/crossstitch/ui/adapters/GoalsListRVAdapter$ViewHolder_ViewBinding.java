/*
 * Connects a goals-table row holder to its inflated view. The constructor sets tableRow from
 * source and gives the rvItem view a GoalRowClickListener, keeping rvItem so that unbind can
 * detach the listener later.
 */
package com.garrorel.crossstitch.ui.adapters;

import android.view.View;

import butterknife.Unbinder;

import com.garrorel.crossstitch.R;
import com.garrorel.crossstitch.ui.table.GoalsListRowView;

import i3.c_2;

public class GoalsListRVAdapter$ViewHolder_ViewBinding implements Unbinder {
	public GoalsListRVAdapter.ViewHolder target;
	public View rvItem;

	public GoalsListRVAdapter$ViewHolder_ViewBinding(final GoalsListRVAdapter.ViewHolder holder, View source) {
		target = holder;
		holder.tableRow = c_2.a(c_2.b(source, "field 'tableRow'", R.id.tableRow), R.id.tableRow, "field 'tableRow'", GoalsListRowView.class);
		rvItem = c_2.b(source, "method 'onClick'", R.id.rvItem);
		rvItem.setOnClickListener(new GoalRowClickListener(holder));
	}

	@Override
	public final void unbind() {
		GoalsListRVAdapter.ViewHolder holder = target;
		// target is cleared first, so a repeated unbind throws here before touching any field.
		if (holder == null) throw new IllegalStateException("Bindings already cleared.");
		target = null;
		holder.tableRow = null;
		rvItem.setOnClickListener(null);
		rvItem = null;
	}

}

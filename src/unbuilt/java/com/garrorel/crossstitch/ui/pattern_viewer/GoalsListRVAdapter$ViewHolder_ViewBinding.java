/*
 * Binds a goals-list row holder to its views. The constructor sets the holder's tableRow field,
 * then takes the rvItem view, keeps it as rowView and gives it a ClickListener for that holder.
 * unbind undoes both, and it can run only once per binding.
 */
package com.garrorel.crossstitch.ui.pattern_viewer;

import android.view.View;

import butterknife.Unbinder;

import com.garrorel.crossstitch.R;
import com.garrorel.crossstitch.ui.common.table.GoalsListRowView;

import l3.c_2;

public class GoalsListRVAdapter$ViewHolder_ViewBinding implements Unbinder {
    public GoalsListRVAdapter.ViewHolder target;

    public View rowView;

    public GoalsListRVAdapter$ViewHolder_ViewBinding(final GoalsListRVAdapter.ViewHolder target,
            View source) {
        this.target = target;

        View view;
        view = c_2.b(source, "field 'tableRow'", R.id.tableRow);
        target.tableRow = c_2.a(view, R.id.tableRow, "field 'tableRow'", GoalsListRowView.class);
        view = c_2.b(source, "method 'onClick'", R.id.rvItem);
        rowView = view;
        view.setOnClickListener(new ClickListener(target));
    }

    @Override
    public void unbind() {
        GoalsListRVAdapter.ViewHolder target = this.target;
        // target is cleared by the first unbind, so a second call fails here instead of touching
        // views twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tableRow = null;

        rowView.setOnClickListener(null);
        rowView = null;
    }
}

/*
 * Binds four views of GoalsListDialog by id: the goals RecyclerView, the loading view, the
 * horizontal scroller and the table header. No click listeners are set, so unbind, which may run
 * only once, just nulls those fields and target.
 */
package com.garrorel.crossstitch.ui.dialogs;

import android.view.View;
import android.widget.HorizontalScrollView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.garrorel.crossstitch.R;
import com.garrorel.crossstitch.ui.common.table.GoalsListHeaderView;

import l3.c_2;

public class GoalsListDialog_ViewBinding implements Unbinder {
    public GoalsListDialog target;


    public GoalsListDialog_ViewBinding(final GoalsListDialog target, View source) {
        this.target = target;

        target.rvGoals = c_2.a(c_2.b(source, "field 'rvGoals'", R.id.rvGoals), R.id.rvGoals, "field 'rvGoals'", RecyclerView.class);
        // loading is a plain View, so the lookup result is stored without the c_2.a call used for
        // the typed fields.
        target.loading = c_2.b(source, "field 'loading'", R.id.loading);
        target.hsvScroll = c_2.a(c_2.b(source, "field 'hsvScroll'", R.id.hsvScroll), R.id.hsvScroll, "field 'hsvScroll'", HorizontalScrollView.class);
        target.tableHeader = c_2.a(c_2.b(source, "field 'tableHeader'", R.id.tableHeader), R.id.tableHeader, "field 'tableHeader'", GoalsListHeaderView.class);
    }

    @Override
    public final void unbind() {
        GoalsListDialog target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rvGoals = null;
        target.loading = null;
        target.hsvScroll = null;
        target.tableHeader = null;

    }
}

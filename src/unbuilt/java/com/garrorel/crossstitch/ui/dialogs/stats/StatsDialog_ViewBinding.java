/*
 * Connects a StatsDialog to its inflated layout by looking up the list, loading view, tab layout
 * and header by resource id and storing them in the dialog's fields. No click handlers are bound,
 * so unbind only clears those four fields, and calling it a second time throws.
 */
package com.garrorel.crossstitch.ui.dialogs.stats;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.google.android.material.tabs.TabLayout;
import com.garrorel.crossstitch.R;
import com.garrorel.crossstitch.ui.common.table.SessionsListHeaderView;

import l3.c_2;

public class StatsDialog_ViewBinding implements Unbinder {
  public StatsDialog target;

  public StatsDialog_ViewBinding(StatsDialog target, View source) {
    this.target = target;

    target.rvStats = c_2.a(c_2.b(source, "field 'rvStats'", R.id.rvStats), R.id.rvStats, "field 'rvStats'", RecyclerView.class);
    // loading is stored as a plain View, without the typed lookup used for the other three fields.
    target.loading = c_2.b(source, "field 'loading'", R.id.loading);
    target.tabLayout = c_2.a(c_2.b(source, "field 'tabLayout'", R.id.tabLayout), R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
    target.tableHeader = c_2.a(c_2.b(source, "field 'tableHeader'", R.id.tableHeader), R.id.tableHeader, "field 'tableHeader'", SessionsListHeaderView.class);
  }

  @Override
  public final void unbind() {
    StatsDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvStats = null;
    target.loading = null;
    target.tabLayout = null;
    target.tableHeader = null;
  }
}

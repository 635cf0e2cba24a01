/*
 * Binds StatsDialog's four views from ids under a source view: the stats list, the loading view,
 * the tab layout and the table header. It sets them back to null on unbind. Each lookup goes
 * through findRequiredView with the field's description. A second unbind throws because target is
 * already cleared.
 */
package com.garrorel.crossstitch.ui.dialogs;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.google.android.material.tabs.TabLayout;
import com.garrorel.crossstitch.R;
import com.garrorel.crossstitch.ui.table.SessionsListHeaderView;

import binding.ViewBindingUtils;

public class StatsDialog_ViewBinding implements Unbinder {
  public StatsDialog target;

  public StatsDialog_ViewBinding(StatsDialog target, View source) {
    this.target = target;

        target.rvStats = ViewBindingUtils.castView(ViewBindingUtils.findRequiredView(source, "field 'rvStats'", R.id.rvStats),
          R.id.rvStats, "field 'rvStats'", RecyclerView.class);
        // loading is kept as a plain View, so it skips castView; the other three fields are cast
        // to their declared types.
        target.loading = ViewBindingUtils.findRequiredView(source, "field 'loading'", R.id.loading);
        target.tabLayout = ViewBindingUtils.castView(ViewBindingUtils.findRequiredView(source, "field 'tabLayout'", R.id.tabLayout),
          R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
        target.tableHeader = ViewBindingUtils.castView(ViewBindingUtils.findRequiredView(source, "field 'tableHeader'", R.id.tableHeader),
          R.id.tableHeader, "field 'tableHeader'", SessionsListHeaderView.class);
  }

  @Override
  public final void unbind() {
    StatsDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes any repeated call fail at the null check above.
    this.target = null;

        target.rvStats = null;
        target.loading = null;
        target.tabLayout = null;
        target.tableHeader = null;
  }
}

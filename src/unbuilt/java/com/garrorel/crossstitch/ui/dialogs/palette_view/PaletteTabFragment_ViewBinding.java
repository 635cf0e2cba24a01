/*
 * Fills PaletteTabFragment's loading, rvList and tableHeader fields from its root view and clears
 * all three on unbind, which throws if called twice.
 */
package com.garrorel.crossstitch.ui.dialogs.palette_view;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.garrorel.crossstitch.R;
import com.garrorel.crossstitch.ui.common.table.ColorsListHeaderView;

public class PaletteTabFragment_ViewBinding implements Unbinder {
  public PaletteTabFragment target;

  public PaletteTabFragment_ViewBinding(PaletteTabFragment target, View source) {
    this.target = target;

    // loading stays a plain View, so unlike the other two fields its lookup result is not passed
    // through l3.c_2.a with a target class.
    target.loading = l3.c_2.b(source, "field 'loading'", R.id.loading);
    target.rvList = l3.c_2.a(l3.c_2.b(source, "field 'rvList'", R.id.rvList), R.id.rvList, "field 'rvList'", RecyclerView.class);
    target.tableHeader = l3.c_2.a(l3.c_2.b(source, "field 'tableHeader'", R.id.tableHeader), R.id.tableHeader, "field 'tableHeader'", ColorsListHeaderView.class);
  }

  @Override
  public final void unbind() {
    PaletteTabFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.loading = null;
    target.rvList = null;
    target.tableHeader = null;
  }
}

/*
 * Stores the loading view, the list and the color table header from the inflated layout into
 * PaletteTabFragment, and nulls them again in unbind. No click listeners are set, so unlike the
 * other bindings it keeps no view fields of its own.
 */
package com.garrorel.crossstitch.ui.fragments.tabs;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garrorel.crossstitch.R;
import com.garrorel.crossstitch.ui.table.ColorsListHeaderView;

public class PaletteTabFragment_ViewBinding implements Unbinder {
  public PaletteTabFragment target;

  public PaletteTabFragment_ViewBinding(PaletteTabFragment target, View source) {
    this.target = target;

    // loading is assigned without a cast, so the fragment field takes the view as a plain View.
    target.loading = Utils.b(source, "field 'loading'", R.id.loading);
    target.rvList = Utils.castView(Utils.b(source, "field 'rvList'", R.id.rvList), R.id.rvList, "field 'rvList'", RecyclerView.class);
    target.tableHeader = Utils.castView(Utils.b(source, "field 'tableHeader'", R.id.tableHeader), R.id.tableHeader, "field 'tableHeader'", ColorsListHeaderView.class);
  }

  @Override
  public void unbind() {
    PaletteTabFragment target = this.target;
    // unbind may run only once; a repeated call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.loading = null;
    target.rvList = null;
    target.tableHeader = null;
  }
}

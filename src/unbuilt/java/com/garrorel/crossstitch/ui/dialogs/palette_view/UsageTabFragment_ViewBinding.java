/*
 * Connects a UsageTabFragment to its inflated layout. The constructor looks up each view by
 * resource id, stores it in the fragment's fields, and routes clicks on the settings and export
 * buttons to btnSettingsClick and btnExportClick. The two button views are kept so that unbind can
 * detach their listeners. unbind clears the fragment's view fields and both listeners, and a
 * second call throws.
 */
package com.garrorel.crossstitch.ui.dialogs.palette_view;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.garrorel.crossstitch.R;
import com.garrorel.crossstitch.ui.common.table.UsageListHeaderView;

import l3.b_2;
import l3.c_2;

public class UsageTabFragment_ViewBinding implements Unbinder {
  public UsageTabFragment target;

  public View viewSettings;

  public View viewExport;

  public UsageTabFragment_ViewBinding(final UsageTabFragment target, View source) {
    this.target = target;

    View view;
    // loading is declared as a plain View, so unlike the other fields it is stored without the
    // typed lookup that takes a class argument.
    target.loading = c_2.b(source, "field 'loading'", R.id.loading);
    target.rvList = c_2.a(c_2.b(source, "field 'rvList'", R.id.rvList), R.id.rvList, "field 'rvList'", RecyclerView.class);
    target.tableHeader = c_2.a(c_2.b(source, "field 'tableHeader'", R.id.tableHeader), R.id.tableHeader, "field 'tableHeader'", UsageListHeaderView.class);
    target.tvFabricInfo = c_2.a(c_2.b(source, "field 'tvFabricInfo'", R.id.tvFabricInfo), R.id.tvFabricInfo, "field 'tvFabricInfo'", TextView.class);
    target.tvSizeInfo = c_2.a(c_2.b(source, "field 'tvSizeInfo'", R.id.tvSizeInfo), R.id.tvSizeInfo, "field 'tvSizeInfo'", TextView.class);
    view = c_2.b(source, "method 'btnSettingsClick'", R.id.btnSettings);
    // Kept only so that unbind can remove this click listener later.
    viewSettings = view;
    view.setOnClickListener(new b_2() {
      @Override
      public final void a(View clicked) {
        target.btnSettingsClick();
      }
    });
    view = c_2.b(source, "method 'btnExportClick'", R.id.btnExport);
    viewExport = view;
    view.setOnClickListener(new b_2() {
      @Override
      public final void a(View clicked) {
        target.btnExportClick();
      }
    });
  }

  @Override
  public final void unbind() {
    UsageTabFragment target = this.target;
    // target is nulled before the fields are cleared, so any later unbind call fails on this check
    // instead of touching a released fragment.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.loading = null;
    target.rvList = null;
    target.tableHeader = null;
    target.tvFabricInfo = null;
    target.tvSizeInfo = null;

    viewSettings.setOnClickListener(null);
    viewSettings = null;
    viewExport.setOnClickListener(null);
    viewExport = null;
  }
}

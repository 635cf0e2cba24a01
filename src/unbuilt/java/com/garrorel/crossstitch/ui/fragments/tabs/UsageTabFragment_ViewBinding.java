/*
 * Binds UsageTabFragment to its layout. The loading view, list, usage table header and the fabric
 * and size text views go into the fragment's fields. The settings and export buttons get click
 * listeners that call btnSettingsClick and btnExportClick. The button views are kept in this class
 * so that unbind, which may run only once, can detach their listeners after clearing the
 * fragment's fields.
 */
package com.garrorel.crossstitch.ui.fragments.tabs;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garrorel.crossstitch.R;
import com.garrorel.crossstitch.ui.table.UsageListHeaderView;

public class UsageTabFragment_ViewBinding implements Unbinder {
  public UsageTabFragment target;

  public View btnSettingsView;

  public View btnExportView;

  public UsageTabFragment_ViewBinding(final UsageTabFragment target, View source) {
    this.target = target;

    View view;
    // loading is stored as a plain View with no cast, while the other fields are cast to the types
    // the fragment declares.
    target.loading = Utils.b(source, "field 'loading'", R.id.loading);
    target.rvList = Utils.castView(Utils.b(source, "field 'rvList'", R.id.rvList), R.id.rvList, "field 'rvList'", RecyclerView.class);
    target.tableHeader = Utils.castView(Utils.b(source, "field 'tableHeader'", R.id.tableHeader), R.id.tableHeader, "field 'tableHeader'", UsageListHeaderView.class);
    target.tvFabricInfo = Utils.castView(Utils.b(source, "field 'tvFabricInfo'", R.id.tvFabricInfo), R.id.tvFabricInfo, "field 'tvFabricInfo'", TextView.class);
    target.tvSizeInfo = Utils.castView(Utils.b(source, "field 'tvSizeInfo'", R.id.tvSizeInfo), R.id.tvSizeInfo, "field 'tvSizeInfo'", TextView.class);
    // The buttons are not fragment fields; they are bound only as click sources.
    view = Utils.b(source, "method 'btnSettingsClick'", R.id.btnSettings);
    btnSettingsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.btnSettingsClick();
      }
    });
    view = Utils.b(source, "method 'btnExportClick'", R.id.btnExport);
    btnExportView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.btnExportClick();
      }
    });
  }

  @Override
  public void unbind() {
    UsageTabFragment target = this.target;
    // A second unbind throws here, because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.loading = null;
    target.rvList = null;
    target.tableHeader = null;
    target.tvFabricInfo = null;
    target.tvSizeInfo = null;

    btnSettingsView.setOnClickListener(null);
    btnSettingsView = null;
    btnExportView.setOnClickListener(null);
    btnExportView = null;
  }
}

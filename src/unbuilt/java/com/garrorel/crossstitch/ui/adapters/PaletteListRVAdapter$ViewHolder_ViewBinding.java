/*
 * Wires a PaletteListRVAdapter.ViewHolder to its row view. The constructor looks up each required
 * child view by id, stores it in the holder's fields, and then routes the rvItem view's click and
 * long-click to the holder's onClick and onLongClick. unbind reverses this by nulling every field
 * and removing both listeners, and it can run only once per binding.
 */
package com.garrorel.crossstitch.ui.adapters;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garrorel.crossstitch.R;
import com.garrorel.crossstitch.ui.views.MaterialView;

public class PaletteListRVAdapter$ViewHolder_ViewBinding implements Unbinder {
  private PaletteListRVAdapter.ViewHolder target;

  private View rvItemView;

  public PaletteListRVAdapter$ViewHolder_ViewBinding(final PaletteListRVAdapter.ViewHolder target,
      View source) {
    this.target = target;

    View view;
    // The quoted text names the field or method in the error that ButterKnife raises when the id
    // is absent from the row.
    target.selected = Utils.findRequiredView(source, R.id.selected, "field 'selected'");
    target.tvPos = Utils.findRequiredViewAsType(source, R.id.tvPos, "field 'tvPos'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.materialView = Utils.findRequiredViewAsType(source, R.id.materialView, "field 'materialView'", MaterialView.class);
    target.tv1 = Utils.findRequiredViewAsType(source, R.id.tv1, "field 'tv1'", TextView.class);
    target.tv2 = Utils.findRequiredViewAsType(source, R.id.tv2, "field 'tv2'", TextView.class);
    target.tv3 = Utils.findRequiredViewAsType(source, R.id.tv3, "field 'tv3'", TextView.class);
    target.tv4 = Utils.findRequiredViewAsType(source, R.id.tv4, "field 'tv4'", TextView.class);
    target.tv5 = Utils.findRequiredViewAsType(source, R.id.tv5, "field 'tv5'", TextView.class);
    target.tv6 = Utils.findRequiredViewAsType(source, R.id.tv6, "field 'tv6'", TextView.class);
    target.tv7 = Utils.findRequiredViewAsType(source, R.id.tv7, "field 'tv7'", TextView.class);
    target.tv8 = Utils.findRequiredViewAsType(source, R.id.tv8, "field 'tv8'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rvItem, "method 'onClick' and method 'onLongClick'");
    // The rvItem view is kept so that unbind can later detach both listeners from it.
    rvItemView = view;
    // ButterKnife's debouncing listener drops taps that come before it re-enables on the main
    // thread, so a fast double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view.setOnLongClickListener(new View.OnLongClickListener() {
      @Override
      public boolean onLongClick(View clicked) {
        return target.onLongClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    PaletteListRVAdapter.ViewHolder target = this.target;
    // The target is nulled on the first unbind, so a second call throws instead of touching freed
    // views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.selected = null;
    target.tvPos = null;
    target.tvName = null;
    target.materialView = null;
    target.tv1 = null;
    target.tv2 = null;
    target.tv3 = null;
    target.tv4 = null;
    target.tv5 = null;
    target.tv6 = null;
    target.tv7 = null;
    target.tv8 = null;

    rvItemView.setOnClickListener(null);
    rvItemView.setOnLongClickListener(null);
    rvItemView = null;
  }
}

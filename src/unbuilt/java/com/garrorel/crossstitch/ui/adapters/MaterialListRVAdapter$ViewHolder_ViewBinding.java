/*
 * Binds one palette row layout to its MaterialListRVAdapter ViewHolder. The constructor stores the
 * selected view, the five text views and the color swatch on the holder, then attaches click and
 * long-click relays to the row view. unbind undoes all of this exactly once and throws if called
 * again.
 */
package com.garrorel.crossstitch.ui.adapters;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.garrorel.crossstitch.R;

import i3.c_2;

public class MaterialListRVAdapter$ViewHolder_ViewBinding implements Unbinder {
  public MaterialListRVAdapter.ViewHolder target;

  public View rowView;

  public MaterialListRVAdapter$ViewHolder_ViewBinding(final MaterialListRVAdapter.ViewHolder target, View source) {
    this.target = target;

    View view;
    target.selected = c_2.b(source, "field 'selected'", R.id.selected);
    target.tvPos = c_2.a(c_2.b(source, "field 'tvPos'", R.id.tvPos), R.id.tvPos, "field 'tvPos'", TextView.class);
    target.tvName = c_2.a(c_2.b(source, "field 'tvName'", R.id.tvName), R.id.tvName, "field 'tvName'", TextView.class);
    target.tvNumber = c_2.a(c_2.b(source, "field 'tvNumber'", R.id.tvNumber), R.id.tvNumber, "field 'tvNumber'", TextView.class);
    target.tvBrand = c_2.a(c_2.b(source, "field 'tvBrand'", R.id.tvBrand), R.id.tvBrand, "field 'tvBrand'", TextView.class);
    target.tvColor = c_2.a(c_2.b(source, "field 'tvColor'", R.id.tvColor), R.id.tvColor, "field 'tvColor'", TextView.class);
    target.color = c_2.b(source, "field 'color'", R.id.color);
    view = c_2.b(source, "method 'onClick' and method 'onLongClick'", R.id.rvItem);
    // Kept so unbind can detach both listeners from the same view they were set on.
    rowView = view;
    view.setOnClickListener(new MaterialListRVAdapter$ViewHolder_ViewBinding$ClickListener(target));
    view.setOnLongClickListener(new MaterialListRVAdapter$ViewHolder_ViewBinding$LongClickListener(target));
  }

  @Override
  public final void unbind() {
    MaterialListRVAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling this first makes the guard above fail on any repeat call.
    this.target = null;

    // Every field set in the constructor is cleared, so the holder keeps no views after unbinding.
    target.selected = null;
    target.tvPos = null;
    target.tvName = null;
    target.tvNumber = null;
    target.tvBrand = null;
    target.tvColor = null;
    target.color = null;

    rowView.setOnClickListener(null);
    rowView.setOnLongClickListener(null);
    rowView = null;
  }
}

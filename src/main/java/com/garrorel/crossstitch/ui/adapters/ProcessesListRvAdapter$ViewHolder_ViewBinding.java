/*
 * Binds one processes-list row layout to its ViewHolder. The constructor looks up the two text
 * views and the clickable row, stores them on the holder, and attaches click and long-click relays
 * that point at that holder. unbind reverses this exactly once, dropping the view references and
 * detaching both listeners; a second call throws.
 */
package com.garrorel.crossstitch.ui.adapters;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.garrorel.crossstitch.R;

import butterknife.internal.Utils;

public class ProcessesListRvAdapter$ViewHolder_ViewBinding implements Unbinder {
  public ProcessesListRvAdapter.ViewHolder target;

  /**
   * Kept only so unbind can detach the listeners from the same view they were set on.
   */
  public View rowView;

  public ProcessesListRvAdapter$ViewHolder_ViewBinding(final ProcessesListRvAdapter.ViewHolder target, View source) {
    this.target = target;

    View view;
    target.tvDate = Utils.castView(Utils.findRequiredView(source, R.id.tvDate, "field 'tvDate'"), R.id.tvDate, "field 'tvDate'", TextView.class);
    target.tvProgress = Utils.castView(Utils.findRequiredView(source, R.id.tvProgress, "field 'tvProgress'"), R.id.tvProgress, "field 'tvProgress'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rvItem, "method 'onClick' and method 'onLongClick'");
    rowView = view;
    view.setOnClickListener(new ProcessesListRvAdapter$ViewHolder_ViewBinding$ClickListener(target));
    view.setOnLongClickListener(new ProcessesListRvAdapter$ViewHolder_ViewBinding$LongClickListener(target));
  }

  @Override
  public final void unbind() {
    ProcessesListRvAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the views, so the guard above rejects any repeat call.
    this.target = null;

    target.tvDate = null;
    target.tvProgress = null;

    rowView.setOnClickListener(null);
    rowView.setOnLongClickListener(null);
    rowView = null;
  }
}

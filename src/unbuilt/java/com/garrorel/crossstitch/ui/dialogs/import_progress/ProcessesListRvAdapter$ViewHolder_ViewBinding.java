/*
 * Connects one import-progress ViewHolder to the views inside its row layout and undoes that link.
 * The constructor fills the holder's tvDate and tvProgress fields from the source view by id, then
 * attaches click and long-click forwarders to the rvItem view, which it keeps in rowView. unbind
 * clears those fields and listeners and may run only once.
 */
package com.garrorel.crossstitch.ui.dialogs.import_progress;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.garrorel.crossstitch.R;

import l3.c_2;

public class ProcessesListRvAdapter$ViewHolder_ViewBinding implements Unbinder {
  public ProcessesListRvAdapter.ViewHolder target;

  public View rowView;

  public ProcessesListRvAdapter$ViewHolder_ViewBinding(final ProcessesListRvAdapter.ViewHolder target, View source) {
    this.target = target;

    View view;
    target.tvDate = c_2.a(c_2.b(source, "field 'tvDate'", R.id.tvDate), R.id.tvDate, "field 'tvDate'", TextView.class);
    target.tvProgress = c_2.a(c_2.b(source, "field 'tvProgress'", R.id.tvProgress), R.id.tvProgress, "field 'tvProgress'", TextView.class);
    view = c_2.b(source, "method 'onClick' and method 'onLongClick'", R.id.rvItem);
    rowView = view;
    view.setOnClickListener(new ProcessesListRvAdapter$ViewHolder_ViewBinding$ClickListener(target));
    view.setOnLongClickListener(new ProcessesListRvAdapter$ViewHolder_ViewBinding$LongClickListener(target));
  }

  @Override
  public final void unbind() {
    ProcessesListRvAdapter.ViewHolder target = this.target;
    // A second unbind finds target already null and throws rather than clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvDate = null;
    target.tvProgress = null;

    rowView.setOnClickListener(null);
    rowView.setOnLongClickListener(null);
    rowView = null;
  }
}

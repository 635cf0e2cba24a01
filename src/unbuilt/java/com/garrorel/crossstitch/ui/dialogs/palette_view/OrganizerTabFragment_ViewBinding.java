/*
 * Wires OrganizerTabFragment's header, list and three settings controls from its root view. The
 * two radio buttons and the checkbox get click listeners whose a method forwards to the fragment's
 * matching handler. Those three views are also kept in fields of this class, so unbind can remove
 * their listeners after clearing the fragment's fields. unbind can run only once per binding.
 */
package com.garrorel.crossstitch.ui.dialogs.palette_view;

import android.view.View;
import android.widget.CheckBox;
import android.widget.RadioButton;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.garrorel.crossstitch.R;
import com.garrorel.crossstitch.ui.common.table.OrganizerListHeaderView;

public class OrganizerTabFragment_ViewBinding implements Unbinder {
  public OrganizerTabFragment target;

  /**
   * Held here as well as on the fragment because unbind nulls the fragment fields first and still
   * needs these views to detach their listeners.
   */
  public View viewRgSortDefault;

  public View viewRgSortByNumbers;

  public View viewCbBlendsAtEndOfList;

  /**
   * target is final so the anonymous listeners below can call into it.
   */
  public OrganizerTabFragment_ViewBinding(final OrganizerTabFragment target, View source) {
    this.target = target;

    View view;
    target.tableHeader = l3.c_2.a(l3.c_2.b(source, "field 'tableHeader'", R.id.tableHeader), R.id.tableHeader, "field 'tableHeader'", OrganizerListHeaderView.class);
    target.rvList = l3.c_2.a(l3.c_2.b(source, "field 'rvList'", R.id.rvList), R.id.rvList, "field 'rvList'", RecyclerView.class);
    // One lookup result serves both the field and the listener, so view is reused for each
    // clickable control in turn.
    view = l3.c_2.b(source, "field 'rgSortDefault' and method 'rgSortDefaultClick'", R.id.rgSortDefault);
    target.rgSortDefault = l3.c_2.a(view, R.id.rgSortDefault, "field 'rgSortDefault'", RadioButton.class);
    viewRgSortDefault = view;
    view.setOnClickListener(new l3.b_2() {
      @Override
      public final void a(View v) {
        target.rgSortDefaultClick();
      }
    });
    view = l3.c_2.b(source, "field 'rgSortByNumbers' and method 'rgSortByNumbersClick'", R.id.rgSortByNumbers);
    target.rgSortByNumbers = l3.c_2.a(view, R.id.rgSortByNumbers, "field 'rgSortByNumbers'", RadioButton.class);
    viewRgSortByNumbers = view;
    view.setOnClickListener(new l3.b_2() {
      @Override
      public final void a(View v) {
        target.rgSortByNumbersClick();
      }
    });
    view = l3.c_2.b(source, "field 'cbBlendsAtEndOfList' and method 'cbBlendsAtEndOfListClick'", R.id.cbBlendsAtEndOfList);
    target.cbBlendsAtEndOfList = l3.c_2.a(view, R.id.cbBlendsAtEndOfList, "field 'cbBlendsAtEndOfList'", CheckBox.class);
    viewCbBlendsAtEndOfList = view;
    view.setOnClickListener(new l3.b_2() {
      @Override
      public final void a(View v) {
        target.cbBlendsAtEndOfListClick();
      }
    });
  }

  @Override
  public final void unbind() {
    OrganizerTabFragment target = this.target;
    // Calling unbind twice throws, since target is nulled just below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tableHeader = null;
    target.rvList = null;
    target.rgSortDefault = null;
    target.rgSortByNumbers = null;
    target.cbBlendsAtEndOfList = null;

    // Removing the listeners drops their hold on the fragment through the captured target.
    viewRgSortDefault.setOnClickListener(null);
    viewRgSortDefault = null;
    viewRgSortByNumbers.setOnClickListener(null);
    viewRgSortByNumbers = null;
    viewCbBlendsAtEndOfList.setOnClickListener(null);
    viewCbBlendsAtEndOfList = null;
  }
}

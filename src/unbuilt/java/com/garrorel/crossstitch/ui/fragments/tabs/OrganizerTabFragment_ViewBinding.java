/*
 * Wires OrganizerTabFragment to its layout: the table header and list are stored into the
 * fragment. The two sort radio buttons and the blends checkbox are each stored as fields and given
 * click listeners that call the matching fragment method. unbind clears the fragment's fields,
 * then removes each listener, and may be called only once per binding.
 */
package com.garrorel.crossstitch.ui.fragments.tabs;

import android.view.View;
import android.widget.CheckBox;
import android.widget.RadioButton;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garrorel.crossstitch.R;
import com.garrorel.crossstitch.ui.table.OrganizerListHeaderView;

public class OrganizerTabFragment_ViewBinding implements Unbinder {
  public OrganizerTabFragment target;

  /**
   * Kept apart from target.rgSortDefault so that unbind can still reach the view after the
   * fragment's field has been nulled.
   */
  public View rgSortDefaultView;

  public View rgSortByNumbersView;

  public View cbBlendsAtEndOfListView;

  public OrganizerTabFragment_ViewBinding(final OrganizerTabFragment target, View source) {
    this.target = target;

    View view;
    target.tableHeader = Utils.castView(Utils.b(source, "field 'tableHeader'", R.id.tableHeader), R.id.tableHeader, "field 'tableHeader'", OrganizerListHeaderView.class);
    target.rvList = Utils.castView(Utils.b(source, "field 'rvList'", R.id.rvList), R.id.rvList, "field 'rvList'", RecyclerView.class);
    // This view serves as both a field and a click source, so it is fetched once and reused for
    // the cast and the listener.
    view = Utils.b(source, "field 'rgSortDefault' and method 'rgSortDefaultClick'", R.id.rgSortDefault);
    target.rgSortDefault = Utils.castView(view, R.id.rgSortDefault, "field 'rgSortDefault'", RadioButton.class);
    rgSortDefaultView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Calls the target passed to the constructor, not this.target.
        target.rgSortDefaultClick();
      }
    });
    view = Utils.b(source, "field 'rgSortByNumbers' and method 'rgSortByNumbersClick'", R.id.rgSortByNumbers);
    target.rgSortByNumbers = Utils.castView(view, R.id.rgSortByNumbers, "field 'rgSortByNumbers'", RadioButton.class);
    rgSortByNumbersView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.rgSortByNumbersClick();
      }
    });
    view = Utils.b(source, "field 'cbBlendsAtEndOfList' and method 'cbBlendsAtEndOfListClick'", R.id.cbBlendsAtEndOfList);
    target.cbBlendsAtEndOfList = Utils.castView(view, R.id.cbBlendsAtEndOfList, "field 'cbBlendsAtEndOfList'", CheckBox.class);
    cbBlendsAtEndOfListView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.cbBlendsAtEndOfListClick();
      }
    });
  }

  @Override
  public void unbind() {
    OrganizerTabFragment target = this.target;
    // A second unbind throws, since target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tableHeader = null;
    target.rvList = null;
    target.rgSortDefault = null;
    target.rgSortByNumbers = null;
    target.cbBlendsAtEndOfList = null;

    // Listeners are removed after the fragment's fields are cleared; the view references kept in
    // this class make that order possible.
    rgSortDefaultView.setOnClickListener(null);
    rgSortDefaultView = null;
    rgSortByNumbersView.setOnClickListener(null);
    rgSortByNumbersView = null;
    cbBlendsAtEndOfListView.setOnClickListener(null);
    cbBlendsAtEndOfListView = null;
  }
}

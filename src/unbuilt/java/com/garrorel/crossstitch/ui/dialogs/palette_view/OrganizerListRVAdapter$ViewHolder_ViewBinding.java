/*
 * Fills the organizer row holder's single tableRow field from its item view and sets it back to
 * null on unbind.
 */
package com.garrorel.crossstitch.ui.dialogs.palette_view;

import android.view.View;

import butterknife.Unbinder;

import com.garrorel.crossstitch.R;
import com.garrorel.crossstitch.ui.common.table.OrganizerListRowView;

public class OrganizerListRVAdapter$ViewHolder_ViewBinding implements Unbinder {
  public OrganizerListRVAdapter.ViewHolder target;

  public OrganizerListRVAdapter$ViewHolder_ViewBinding(OrganizerListRVAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.tableRow = l3.c_2.a(l3.c_2.b(source, "field 'tableRow'", R.id.tableRow), R.id.tableRow, "field 'tableRow'", OrganizerListRowView.class);
  }

  @Override
  public final void unbind() {
    OrganizerListRVAdapter.ViewHolder target = this.target;
    // A second unbind finds target already nulled and throws, so each binding can be released only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before touching the field is what makes any later call fail at the check
    // above.
    this.target = null;

    target.tableRow = null;
  }
}

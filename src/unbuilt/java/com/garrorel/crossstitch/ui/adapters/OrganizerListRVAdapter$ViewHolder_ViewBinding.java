/*
 * Binds the organizer row layout's table row view to its ViewHolder and clears that reference in
 * unbind. unbind may run only once; a second call throws IllegalStateException.
 */
package com.garrorel.crossstitch.ui.adapters;

import android.view.View;

import butterknife.Unbinder;

import com.garrorel.crossstitch.R;
import com.garrorel.crossstitch.ui.table.OrganizerListRowView;

import i3.c_2;

public class OrganizerListRVAdapter$ViewHolder_ViewBinding implements Unbinder {
  public OrganizerListRVAdapter.ViewHolder target;

  public OrganizerListRVAdapter$ViewHolder_ViewBinding(OrganizerListRVAdapter.ViewHolder target, View source) {
    this.target = target;

    target.tableRow = c_2.a(c_2.b(source, "field 'tableRow'", R.id.tableRow), R.id.tableRow, "field 'tableRow'", OrganizerListRowView.class);
  }

  @Override
  public final void unbind() {
    OrganizerListRVAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target first is what makes a repeat call fail the check above.
    this.target = null;

    target.tableRow = null;
  }
}

/*
 * Wires one palette row view to its holder. It looks up the table row, casts it to the row view
 * type, and attaches click and long-click listeners to the item container. unbind reverses this
 * one time: it detaches both listeners and clears the references.
 */
package com.garrorel.crossstitch.ui.dialogs.palette_dialog;

import android.view.View;

import butterknife.Unbinder;

import com.garrorel.crossstitch.R;
import com.garrorel.crossstitch.ui.common.table.ColorsListRowView;

import paradise.binding.Utils;

public class ColorsListRVAdapter$ViewHolder_ViewBinding implements Unbinder {
    public ColorsListRVAdapter.ViewHolder target;
    public View rvItem;

    public ColorsListRVAdapter$ViewHolder_ViewBinding(final ColorsListRVAdapter.ViewHolder target, View source) {
        this.target = target;
        View view = Utils.findRequiredView(R.id.tableRow, source, "field 'tableRow'");
        target.tableRow = Utils.castRequiredView(view, R.id.tableRow, "field 'tableRow'", ColorsListRowView.class);
        // The container is kept in rvItem so that unbind can later remove the two listeners set on
        // it here.
        view = Utils.findRequiredView(R.id.rvItem, source, "method 'onClick' and method 'onLongClick'");
        rvItem = view;
        view.setOnClickListener(new ClickListener(target));
        view.setOnLongClickListener(new LongClickListener(target));
    }

    @Override
    public final void unbind() {
        ColorsListRVAdapter.ViewHolder target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            // target is nulled first, so a second unbind call takes the null branch and throws
            // instead of touching cleared fields.
            this.target = null;
            target.tableRow = null;
            this.rvItem.setOnClickListener(null);
            this.rvItem.setOnLongClickListener(null);
            this.rvItem = null;

        }
    }
}

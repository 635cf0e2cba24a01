/*
 * Binds one usage-list row. It finds the required tableRow view, casts it to UsageListRowView and
 * stores it in the holder, then attaches a click listener to the rvItem view that calls the
 * holder's onClick. unbind clears the field and the listener, and throws IllegalStateException on
 * a second call.
 */
package com.garrorel.crossstitch.ui.adapters;

import android.view.View;

import butterknife.Unbinder;

import com.garrorel.crossstitch.R;
import com.garrorel.crossstitch.ui.table.UsageListRowView;

import viewbinding.ViewBindingUtils;

public class UsageListRVAdapter$ViewHolder_ViewBinding
        implements Unbinder
{
    public UsageListRVAdapter.ViewHolder target;
    public View clickView;

    public UsageListRVAdapter$ViewHolder_ViewBinding(final UsageListRVAdapter.ViewHolder target, View view) {
        this.target = target;
        target.tableRow = ViewBindingUtils.castView(ViewBindingUtils.findRequiredView(view, "field 'tableRow'", R.id.tableRow), R.id.tableRow, "field 'tableRow'", UsageListRowView.class);
        view = ViewBindingUtils.findRequiredView(view, "method 'onClick'", R.id.rvItem);
        this.clickView = view;
        view.setOnClickListener(new UsageListRVAdapter$ViewHolder_ViewBinding$ClickListener(target));
    }

    @Override
    public final void unbind() {
        final UsageListRVAdapter.ViewHolder target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing target first is what makes a repeated unbind throw.
        this.target = null;
        target.tableRow = null;
        this.clickView.setOnClickListener(null);
        this.clickView = null;
    }
}

/*
 * Forwards each doClick call from the DebouncingClickListener base to the onClick method of the
 * UsageListRVAdapter row holder it was built with.
 */
package com.garrorel.crossstitch.ui.adapters;

import android.view.View;

import viewbinding.DebouncingClickListener;

public final class UsageListRVAdapter$ViewHolder_ViewBinding$ClickListener extends DebouncingClickListener {
    public final UsageListRVAdapter.ViewHolder holder;

    public UsageListRVAdapter$ViewHolder_ViewBinding$ClickListener(UsageListRVAdapter.ViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public final void doClick(View view) {
        this.holder.onClick(view);
    }
}

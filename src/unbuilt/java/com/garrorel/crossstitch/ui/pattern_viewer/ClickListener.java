/*
 * Forwards each a(View) call that the base class b_2 makes to the held GoalsListRVAdapter row
 * holder's onClick.
 */
package com.garrorel.crossstitch.ui.pattern_viewer;

import android.view.View;

import l3.b_2;

public final class ClickListener extends b_2 {
    @Override
    public void a(View v) {
        holder.onClick(v);
    }

    public final GoalsListRVAdapter.ViewHolder holder;

    public ClickListener(GoalsListRVAdapter.ViewHolder holder) {
        this.holder = holder;
    }
}

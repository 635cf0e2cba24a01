/*
 * Click listener extending b_2 whose a(View) forwards every click to the held ViewHolder's
 * onItemClick, whichever view was clicked.
 */
package com.garrorel.crossstitch.ui.pattern_viewer;

import android.view.View;

import l3.b_2;

public final class ItemClickListener extends b_2
{
    public final GoalCardsRVAdapter.ViewHolder holder;

    public ItemClickListener(GoalCardsRVAdapter.ViewHolder holder)
    {
        this.holder = holder;
    }

    @Override
    public final void a(View view)
    {
        holder.onItemClick();
    }
}

package com.garrorel.crossstitch.ui.pattern_viewer;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Forwards clicks on a goal card to its holder.
 */
public final class ItemClickListener extends DebouncingOnClickListener
{
    public final GoalCardsRVAdapter.ViewHolder holder;

    public ItemClickListener(GoalCardsRVAdapter.ViewHolder holder)
    {
        this.holder = holder;
    }

    @Override
    public final void doClick(View view)
    {
        holder.onItemClick();
    }
}

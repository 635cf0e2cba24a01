/*
 * Holds one goal-card holder and, each time its a method receives a view, calls that holder's
 * onItemClick and ignores the view.
 */
package com.garrorel.crossstitch.ui.adapters;

import android.view.View;

import i3.b_2;

public final class GoalCardClickListener extends b_2 {
	public final GoalCardsRVAdapter.ViewHolder holder;

	public GoalCardClickListener(GoalCardsRVAdapter.ViewHolder holder) {
		this.holder = holder;
	}

	@Override
	public final void a(View view) {
		holder.onItemClick();
	}

}

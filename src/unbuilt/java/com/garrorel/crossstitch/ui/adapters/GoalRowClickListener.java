/*
 * Holds one goals-table row holder and passes each view given to its a method on to that holder's
 * onClick.
 */
package com.garrorel.crossstitch.ui.adapters;

import android.view.View;

import i3.b_2;

public final class GoalRowClickListener extends b_2 {
	public final GoalsListRVAdapter.ViewHolder holder;

	public GoalRowClickListener(GoalsListRVAdapter.ViewHolder holder) {
		this.holder = holder;
	}

	@Override
	public final void a(View view) {
		holder.onClick(view);
	}

}

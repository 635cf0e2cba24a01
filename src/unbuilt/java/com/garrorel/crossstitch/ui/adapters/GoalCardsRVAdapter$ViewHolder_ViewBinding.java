/*
 * Connects a goal card's ViewHolder to the views of its inflated layout. The constructor fills
 * each of the holder's view fields from source by resource id and gives the rvItem view a
 * GoalCardClickListener, so a tap on the card reaches onItemClick. The binding keeps the holder in
 * target and the rvItem view in its own field so that unbind can undo both steps.
 */
package com.garrorel.crossstitch.ui.adapters;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;

import com.garrorel.crossstitch.R;

import i3.c_2;

public class GoalCardsRVAdapter$ViewHolder_ViewBinding implements Unbinder {
	public GoalCardsRVAdapter.ViewHolder target;
	public View rvItem;

	public GoalCardsRVAdapter$ViewHolder_ViewBinding(final GoalCardsRVAdapter.ViewHolder holder, View source) {
		target = holder;
		holder.tvName = c_2.a(c_2.b(source, "field 'tvName'", R.id.tvName), R.id.tvName, "field 'tvName'", TextView.class);
		holder.tvValue = c_2.a(c_2.b(source, "field 'tvValue'", R.id.tvValue), R.id.tvValue, "field 'tvValue'", TextView.class);
		holder.tvDate = c_2.a(c_2.b(source, "field 'tvDate'", R.id.tvDate), R.id.tvDate, "field 'tvDate'", TextView.class);
		holder.selected = c_2.b(source, "field 'selected'", R.id.selected);
		holder.progressBar = c_2.a(c_2.b(source, "field 'progressBar'", R.id.progressBar), R.id.progressBar, "field 'progressBar'", ProgressBar.class);
		holder.ivCompleted = c_2.b(source, "field 'ivCompleted'", R.id.ivCompleted);
		holder.ivMarathon = c_2.b(source, "field 'ivMarathon'", R.id.ivMarathon);
		// rvItem goes into this binding rather than the holder because only unbind needs it again,
		// to remove the listener.
		rvItem = c_2.b(source, "method 'onItemClick'", R.id.rvItem);
		rvItem.setOnClickListener(new GoalCardClickListener(holder));
	}

	@Override
	public final void unbind() {
		GoalCardsRVAdapter.ViewHolder holder = target;
		// target is cleared before the fields, so a second unbind call always fails here instead
		// of touching a holder that is already cleared.
		if (holder == null) throw new IllegalStateException("Bindings already cleared.");
		target = null;
		holder.tvName = null;
		holder.tvValue = null;
		holder.tvDate = null;
		holder.selected = null;
		holder.progressBar = null;
		holder.ivCompleted = null;
		holder.ivMarathon = null;
		rvItem.setOnClickListener(null);
		rvItem = null;
	}

}

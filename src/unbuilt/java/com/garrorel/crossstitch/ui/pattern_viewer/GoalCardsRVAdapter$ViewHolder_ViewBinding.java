/*
 * Binds a goal card's subviews into a GoalCardsRVAdapter.ViewHolder, wires its click, and undoes
 * both in unbind. The constructor fills the holder's fields from source and attaches an
 * ItemClickListener to the R.id.rvItem view, keeping that view in itemView. unbind must run at
 * most once: it clears the stored target first, so a second call throws IllegalStateException.
 */
package com.garrorel.crossstitch.ui.pattern_viewer;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;

import com.garrorel.crossstitch.R;

import l3.c_2;

public class GoalCardsRVAdapter$ViewHolder_ViewBinding implements Unbinder
{
    public GoalCardsRVAdapter.ViewHolder target;

    public View itemView;

    public GoalCardsRVAdapter$ViewHolder_ViewBinding(final GoalCardsRVAdapter.ViewHolder target, View source)
    {
        this.target = target;

        target.tvName = c_2.a(c_2.b(source, "field 'tvName'", R.id.tvName), R.id.tvName, "field 'tvName'", TextView.class);
        target.tvValue = c_2.a(c_2.b(source, "field 'tvValue'", R.id.tvValue), R.id.tvValue, "field 'tvValue'", TextView.class);
        target.tvDate = c_2.a(c_2.b(source, "field 'tvDate'", R.id.tvDate), R.id.tvDate, "field 'tvDate'", TextView.class);
        // selected, ivCompleted and ivMarathon come from c_2.b alone and stay plain View fields,
        // unlike the typed TextView and ProgressBar fields.
        target.selected = c_2.b(source, "field 'selected'", R.id.selected);
        target.progressBar = c_2.a(c_2.b(source, "field 'progressBar'", R.id.progressBar), R.id.progressBar, "field 'progressBar'", ProgressBar.class);
        target.ivCompleted = c_2.b(source, "field 'ivCompleted'", R.id.ivCompleted);
        target.ivMarathon = c_2.b(source, "field 'ivMarathon'", R.id.ivMarathon);

        View view = c_2.b(source, "method 'onItemClick'", R.id.rvItem);
        // Kept so unbind can remove the listener, which holds a reference to the holder.
        itemView = view;
        view.setOnClickListener(new ItemClickListener(target));
    }

    @Override
    public final void unbind()
    {
        GoalCardsRVAdapter.ViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvName = null;
        target.tvValue = null;
        target.tvDate = null;
        target.selected = null;
        target.progressBar = null;
        target.ivCompleted = null;
        target.ivMarathon = null;

        itemView.setOnClickListener(null);
        itemView = null;
    }
}

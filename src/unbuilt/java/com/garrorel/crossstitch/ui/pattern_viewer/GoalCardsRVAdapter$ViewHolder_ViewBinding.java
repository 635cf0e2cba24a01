package com.garrorel.crossstitch.ui.pattern_viewer;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;

import com.garrorel.crossstitch.R;

import butterknife.internal.Utils;

public class GoalCardsRVAdapter$ViewHolder_ViewBinding implements Unbinder
{
    public GoalCardsRVAdapter.ViewHolder target;

    public View itemView;

    public GoalCardsRVAdapter$ViewHolder_ViewBinding(final GoalCardsRVAdapter.ViewHolder target, View source)
    {
        this.target = target;

        target.tvName = Utils.castView(Utils.findRequiredView(source, R.id.tvName, "field 'tvName'"), R.id.tvName, "field 'tvName'", TextView.class);
        target.tvValue = Utils.castView(Utils.findRequiredView(source, R.id.tvValue, "field 'tvValue'"), R.id.tvValue, "field 'tvValue'", TextView.class);
        target.tvDate = Utils.castView(Utils.findRequiredView(source, R.id.tvDate, "field 'tvDate'"), R.id.tvDate, "field 'tvDate'", TextView.class);
        // Plain View fields need no cast, so only the id lookup can fail.
        target.selected = Utils.findRequiredView(source, R.id.selected, "field 'selected'");
        target.progressBar = Utils.castView(Utils.findRequiredView(source, R.id.progressBar, "field 'progressBar'"), R.id.progressBar, "field 'progressBar'", ProgressBar.class);
        target.ivCompleted = Utils.findRequiredView(source, R.id.ivCompleted, "field 'ivCompleted'");
        target.ivMarathon = Utils.findRequiredView(source, R.id.ivMarathon, "field 'ivMarathon'");

        // The click target is the card root by id; kept so unbind can detach the listener.
        View view = Utils.findRequiredView(source, R.id.rvItem, "method 'onItemClick'");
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

        // Detaching the listener frees the holder it points to.
        itemView.setOnClickListener(null);
        itemView = null;
    }
}

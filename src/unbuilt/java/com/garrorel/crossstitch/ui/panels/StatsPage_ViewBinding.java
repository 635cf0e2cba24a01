/*
 * Connects a StatsPage to its layout. The constructor looks up each view by id in the source view
 * and assigns four typed view fields on the target. It also attaches seven click listeners, each
 * forwarding to the matching StatsPage handler. Every clickable view is kept in its own field so
 * that unbind can later detach its listener. unbind may run only once per binding; it clears the
 * target's fields and all listeners.
 */
package com.garrorel.crossstitch.ui.panels;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.garrorel.crossstitch.R;

import i3.DebouncingClickListener;
import i3.ViewBindingUtils;

  public class StatsPage_ViewBinding implements Unbinder {
    public StatsPage target;
    public View viewToggleGoalsNotification;
    public View viewShowPatternInfo;
    public View viewShowSessions;
    public View viewShowInstructions;
    public View viewAddGoal;
    public View viewGoalsList;
    public View viewResetAll;

    public StatsPage_ViewBinding(StatsPage target, View source) {
      this.target = target;

      // Each lookup is cast to the field's declared type before assignment.
      target.tvProgress = ViewBindingUtils.castView(ViewBindingUtils.findRequiredView(source, "field 'tvProgress'", R.id.tvProgress), R.id.tvProgress, "field 'tvProgress'", TextView.class);
      target.tvPatternInformation = ViewBindingUtils.castView(ViewBindingUtils.findRequiredView(source, "field 'tvPatternInformation'", R.id.tvPatternInformation), R.id.tvPatternInformation, "field 'tvPatternInformation'", TextView.class);
      target.rvGoals = ViewBindingUtils.castView(ViewBindingUtils.findRequiredView(source, "field 'rvGoals'", R.id.rvGoals), R.id.rvGoals, "field 'rvGoals'", RecyclerView.class);
      // This view is both a field and a click target, so it is stored on the target and also kept
      // here for unbind.
      View view = ViewBindingUtils.findRequiredView(source, "field 'btnToggleGoalsNotification' and method 'btnToggleGoalsNotification'", R.id.btnToggleGoalsNotification);
      target.btnToggleGoalsNotification = view;
      viewToggleGoalsNotification = view;
      // The anonymous listener's doClick forwards the click to the page's handler; the same
      // pattern repeats for each button below.
      view.setOnClickListener(new DebouncingClickListener() {
        @Override
        public void doClick(View v) {
          target.btnToggleGoalsNotification();
        }
      });
      // The info button is used only for its click, so no target field receives it.
      view = ViewBindingUtils.findRequiredView(source, "method 'btnShowInfoClick'", R.id.btnShowPatternInfo);
      viewShowPatternInfo = view;
      view.setOnClickListener(new DebouncingClickListener() {
        @Override
        public void doClick(View v) {
          target.btnShowInfoClick();
        }
      });
      view = ViewBindingUtils.findRequiredView(source, "method 'btnShowSessions'", R.id.btnShowSessions);
      viewShowSessions = view;
      view.setOnClickListener(new DebouncingClickListener() {
        @Override
        public void doClick(View v) {
          target.btnShowSessions();
        }
      });
      view = ViewBindingUtils.findRequiredView(source, "method 'btnShowInstructions'", R.id.btnShowInstructions);
      viewShowInstructions = view;
      view.setOnClickListener(new DebouncingClickListener() {
        @Override
        public void doClick(View v) {
          target.btnShowInstructions();
        }
      });
      view = ViewBindingUtils.findRequiredView(source, "method 'btnAddGoal'", R.id.btnAddGoal);
      viewAddGoal = view;
      view.setOnClickListener(new DebouncingClickListener() {
        @Override
        public void doClick(View v) {
          target.btnAddGoal();
        }
      });
      view = ViewBindingUtils.findRequiredView(source, "method 'btnGoalsList'", R.id.btnGoalsList);
      viewGoalsList = view;
      view.setOnClickListener(new DebouncingClickListener() {
        @Override
        public void doClick(View v) {
          target.btnGoalsList();
        }
      });
      view = ViewBindingUtils.findRequiredView(source, "method 'btnResetAll'", R.id.btnResetAll);
      viewResetAll = view;
      view.setOnClickListener(new DebouncingClickListener() {
        @Override
        public void doClick(View v) {
          target.btnResetAll();
        }
      });
    }

    @Override
    public final void unbind() {
      StatsPage target = this.target;
      // A second call fails here because the first call already set target to null.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      // Target is cleared first, so any later call hits the check above.
      this.target = null;

      // Dropping these references lets the page's views be released after unbinding.
      target.tvProgress = null;
      target.tvPatternInformation = null;
      target.rvGoals = null;
      target.btnToggleGoalsNotification = null;

      // Removing each listener breaks its anonymous class's hold on the old target.
      viewToggleGoalsNotification.setOnClickListener(null);
      viewToggleGoalsNotification = null;
      viewShowPatternInfo.setOnClickListener(null);
      viewShowPatternInfo = null;
      viewShowSessions.setOnClickListener(null);
      viewShowSessions = null;
      viewShowInstructions.setOnClickListener(null);
      viewShowInstructions = null;
      viewAddGoal.setOnClickListener(null);
      viewAddGoal = null;
      viewGoalsList.setOnClickListener(null);
      viewGoalsList = null;
      viewResetAll.setOnClickListener(null);
      viewResetAll = null;
    }
  }

/*
 * Connects a StatsPage to its layout. The constructor finds two text views, the goals list and the
 * notification toggle under the source view and writes them into the page's fields, and it gives
 * seven buttons click listeners that call the page's handlers. The toggle is the only view bound
 * both as a field and to a method, so it is stored on the page and also kept here. Each required
 * lookup throws with the quoted description when its id is missing or, for typed lookups, when the
 * view has the wrong class. unbind clears the page fields and listeners once and throws on a
 * second call.
 */
package com.garrorel.crossstitch.ui.common.panels;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garrorel.crossstitch.R;

public class StatsPage_ViewBinding implements Unbinder {
  public StatsPage target;

  public View viewBtnToggleGoalsNotification;

  public View viewBtnShowPatternInfo;

  public View viewBtnShowSessions;

  public View viewBtnShowInstructions;

  public View viewBtnAddGoal;

  public View viewBtnGoalsList;

  public View viewBtnResetAll;

  public StatsPage_ViewBinding(final StatsPage target, View source) {
    this.target = target;

    View view;
    // A typed lookup checks the view's class as well as its presence, so a layout that changes
    // tvProgress away from a TextView fails here.
    target.tvProgress = Utils.findRequiredViewAsType(source, R.id.tvProgress, "field 'tvProgress'", TextView.class);
    target.tvPatternInformation = Utils.findRequiredViewAsType(source, R.id.tvPatternInformation, "field 'tvPatternInformation'", TextView.class);
    target.rvGoals = Utils.findRequiredViewAsType(source, R.id.rvGoals, "field 'rvGoals'", RecyclerView.class);
    // The description names both the field and the method because this single view serves as both.
    view = Utils.findRequiredView(source, R.id.btnToggleGoalsNotification, "field 'btnToggleGoalsNotification' and method 'btnToggleGoalsNotification'");
    target.btnToggleGoalsNotification = view;
    viewBtnToggleGoalsNotification = view;
    // The debouncing listener ignores a click that comes right after another one, so a fast double
    // tap toggles only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.btnToggleGoalsNotification();
      }
    });
    // The layout id btnShowPatternInfo is wired to btnShowInfoClick, so a rename on either side
    // has to update this lookup.
    view = Utils.findRequiredView(source, R.id.btnShowPatternInfo, "method 'btnShowInfoClick'");
    viewBtnShowPatternInfo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.btnShowInfoClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnShowSessions, "method 'btnShowSessions'");
    viewBtnShowSessions = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.btnShowSessions();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnShowInstructions, "method 'btnShowInstructions'");
    viewBtnShowInstructions = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.btnShowInstructions();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnAddGoal, "method 'btnAddGoal'");
    viewBtnAddGoal = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.btnAddGoal();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnGoalsList, "method 'btnGoalsList'");
    viewBtnGoalsList = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.btnGoalsList();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnResetAll, "method 'btnResetAll'");
    viewBtnResetAll = view;
    // The reset button only starts the page's double confirmation; nothing is wiped from here.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.btnResetAll();
      }
    });
  }

  @Override
  public void unbind() {
    StatsPage target = this.target;
    // Clearing target first makes a second unbind throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Releases the page's references to the views so that it no longer holds on to them.
    target.tvProgress = null;
    target.tvPatternInformation = null;
    target.rvGoals = null;
    target.btnToggleGoalsNotification = null;

    // The anonymous listeners captured the constructor's target, so removing them is what stops
    // clicks from reaching the page after unbind.
    viewBtnToggleGoalsNotification.setOnClickListener(null);
    viewBtnToggleGoalsNotification = null;
    viewBtnShowPatternInfo.setOnClickListener(null);
    viewBtnShowPatternInfo = null;
    viewBtnShowSessions.setOnClickListener(null);
    viewBtnShowSessions = null;
    viewBtnShowInstructions.setOnClickListener(null);
    viewBtnShowInstructions = null;
    viewBtnAddGoal.setOnClickListener(null);
    viewBtnAddGoal = null;
    viewBtnGoalsList.setOnClickListener(null);
    viewBtnGoalsList = null;
    viewBtnResetAll.setOnClickListener(null);
    viewBtnResetAll = null;
  }
}

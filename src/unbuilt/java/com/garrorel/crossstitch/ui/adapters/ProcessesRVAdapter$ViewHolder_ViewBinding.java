/*
 * Wires one ProcessesRVAdapter.ViewHolder to its inflated card: it looks up each view by id,
 * assigns the display views to the holder's fields and attaches the four listener classes that
 * forward clicks back to holder methods. The three clickable views are also kept here, because the
 * holder does not store them all and unbind must reach them to detach listeners. unbind reverses
 * everything and may run only once per instance.
 */
package com.garrorel.crossstitch.ui.adapters;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.garrorel.crossstitch.R;
import com.garrorel.crossstitch.ui.views.PatternIconView;

import i3.c_2;

public class ProcessesRVAdapter$ViewHolder_ViewBinding implements Unbinder {
  public ProcessesRVAdapter.ViewHolder target;

  public View viewDestinationWarning;

  public View viewMenu;

  public View viewItem;

  /**
   * The description strings passed with each lookup name the field or method being bound, so a
   * failed lookup can say what was missing.
   */
  public ProcessesRVAdapter$ViewHolder_ViewBinding(final ProcessesRVAdapter.ViewHolder target,
      View source) {
    this.target = target;

    View view;
    target.patternView = c_2.a(c_2.b(source, "field 'patternView'", R.id.patternView), R.id.patternView, "field 'patternView'", PatternIconView.class);
    target.tvInfo = c_2.a(c_2.b(source, "field 'tvInfo'", R.id.tvInfo), R.id.tvInfo, "field 'tvInfo'", TextView.class);
    target.tvProgress = c_2.a(c_2.b(source, "field 'tvProgress'", R.id.tvProgress), R.id.tvProgress, "field 'tvProgress'", TextView.class);
    target.tvTitle = c_2.a(c_2.b(source, "field 'tvTitle'", R.id.tvTitle), R.id.tvTitle, "field 'tvTitle'", TextView.class);
    view = c_2.b(source, "field 'btnDestinationWarning' and method 'btnDestinationWarningClick'", R.id.btnDestinationWarning);
    target.btnDestinationWarning = view;
    viewDestinationWarning = view;
    view.setOnClickListener(new DestinationWarningClickListener(target));
    // The card root gets both a click and a long-click listener, so ItemLongClickListener's return
    // value decides whether a release after a long press still counts as a click.
    view = c_2.b(source, "method 'onClick' and method 'onLongClick'", R.id.rvItem);
    viewItem = view;
    view.setOnClickListener(new ItemClickListener(target));
    view.setOnLongClickListener(new ItemLongClickListener(target));
    view = c_2.b(source, "method 'btnMenuClick'", R.id.btnMenu);
    viewMenu = view;
    view.setOnClickListener(new MenuClickListener(target));
  }

  /**
   * Clearing target before anything else makes a second unbind call hit the IllegalStateException
   * instead of touching views that were already nulled.
   */
  @Override
  public void unbind() {
    ProcessesRVAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.patternView = null;
    target.tvInfo = null;
    target.tvProgress = null;
    target.tvTitle = null;
    target.btnDestinationWarning = null;

    // Detaching listeners drops the listener objects' references to the holder, so the views no
    // longer keep the holder reachable.
    viewDestinationWarning.setOnClickListener(null);
    viewDestinationWarning = null;
    viewItem.setOnClickListener(null);
    viewItem.setOnLongClickListener(null);
    viewItem = null;
    viewMenu.setOnClickListener(null);
    viewMenu = null;
  }
}

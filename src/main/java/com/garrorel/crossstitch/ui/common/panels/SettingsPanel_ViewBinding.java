/*
 * Connects a SettingsPanel to its layout. The constructor finds the tab layout and three buttons
 * under the source view, writes the tab layout into the panel and sends each button's click to the
 * matching panel method, and unbind undoes this once. Each required lookup throws when its id is
 * missing, and the quoted text names the field or method in that error.
 */
package com.garrorel.crossstitch.ui.common.panels;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.garrorel.crossstitch.R;

public class SettingsPanel_ViewBinding implements Unbinder {
  public SettingsPanel target;

  public View viewBtnShowMenu;

  public View viewBtnExit;

  public View viewBtnClosePanel;

  public SettingsPanel_ViewBinding(final SettingsPanel target, View source) {
    this.target = target;

    View view;
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
    view = Utils.findRequiredView(source, R.id.btnShowMenu, "method 'btnShowMenu'");
    viewBtnShowMenu = view;
    // The debouncing listener ignores a click that comes right after another one, so a double tap
    // opens the menu once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.btnShowMenu(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnExit, "method 'btnExit'");
    viewBtnExit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.btnExit();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnClosePanel, "method 'btnClosePanel'");
    viewBtnClosePanel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.btnClosePanel();
      }
    });
  }

  @Override
  public void unbind() {
    SettingsPanel target = this.target;
    // Clearing target first makes a second unbind throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayout = null;

    // The anonymous listeners captured the constructor's target, so removing them is what stops
    // the buttons from calling the panel.
    viewBtnShowMenu.setOnClickListener(null);
    viewBtnShowMenu = null;
    viewBtnExit.setOnClickListener(null);
    viewBtnExit = null;
    viewBtnClosePanel.setOnClickListener(null);
    viewBtnClosePanel = null;
  }
}

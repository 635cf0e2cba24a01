/*
 * Calls the panel's btnSelectionDark whenever the base listener's doClick hook runs; the tapped
 * view is dropped since that method takes no argument.
 */
package com.garrorel.crossstitch.ui.panels;

import android.view.View;

import binding.DebouncingClickListener;

public final class SelectionDarkClickListener extends DebouncingClickListener {
  public final ViewSettingsPanel panel;

  public SelectionDarkClickListener(ViewSettingsPanel panel) {
    this.panel = panel;
  }

  @Override public final void doClick(View view) {
    panel.btnSelectionDark();
  }
}

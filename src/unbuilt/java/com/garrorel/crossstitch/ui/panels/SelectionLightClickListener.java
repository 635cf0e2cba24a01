/*
 * Calls the panel's btnSelectionLight whenever the base listener's doClick hook runs; the tapped
 * view is dropped since that method takes no argument.
 */
package com.garrorel.crossstitch.ui.panels;

import android.view.View;

import binding.DebouncingClickListener;

public final class SelectionLightClickListener extends DebouncingClickListener {
  public final ViewSettingsPanel panel;

  public SelectionLightClickListener(ViewSettingsPanel panel) {
    this.panel = panel;
  }

  @Override public final void doClick(View view) {
    panel.btnSelectionLight();
  }
}

/*
 * Passes each click that reaches doClick on to the panel's btnGridAll, handing over the tapped
 * view unchanged so the panel can act on it.
 */
package com.garrorel.crossstitch.ui.panels;

import android.view.View;

import binding.DebouncingClickListener;

public final class GridAllClickListener extends DebouncingClickListener {
  public final ViewSettingsPanel panel;

  public GridAllClickListener(ViewSettingsPanel panel) {
    this.panel = panel;
  }

  @Override public final void doClick(View view) {
    panel.btnGridAll(view);
  }
}

/*
 * Passes each click that reaches doClick on to the panel's btnGridCross, handing over the tapped
 * view unchanged so the panel can act on it.
 */
package com.garrorel.crossstitch.ui.panels;

import android.view.View;

import binding.DebouncingClickListener;

public final class GridCrossClickListener extends DebouncingClickListener {
  public final ViewSettingsPanel panel;

  public GridCrossClickListener(ViewSettingsPanel panel) {
    this.panel = panel;
  }

  @Override public final void doClick(View view) {
    panel.btnGridCross(view);
  }
}

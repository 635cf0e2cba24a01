/*
 * Forwards each click reaching the doClick hook to the panel's btnRulers, passing along the tapped
 * view so the panel receives the source button.
 */
package com.garrorel.crossstitch.ui.panels;

import android.view.View;

import binding.DebouncingClickListener;

public final class RulersClickListener extends DebouncingClickListener {
  public final ViewSettingsPanel panel;

  public RulersClickListener(ViewSettingsPanel panel) {
    this.panel = panel;
  }

  @Override public final void doClick(View view) {
    panel.btnRulers(view);
  }
}

/*
 * Forwards each click reaching the doClick hook to the panel's btnRulerSettings, passing along the
 * tapped view so the panel receives the source button.
 */
package com.garrorel.crossstitch.ui.panels;

import android.view.View;

import binding.DebouncingClickListener;

public final class RulerSettingsClickListener extends DebouncingClickListener {
  public final ViewSettingsPanel panel;

  public RulerSettingsClickListener(ViewSettingsPanel panel) {
    this.panel = panel;
  }

  @Override public final void doClick(View view) {
    panel.btnRulerSettings(view);
  }
}

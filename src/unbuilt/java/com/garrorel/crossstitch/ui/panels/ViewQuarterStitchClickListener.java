/*
 * Relays each click that reaches doClick to the panel's btnViewQuarterStitch, giving it the tapped
 * view so the panel knows which button fired.
 */
package com.garrorel.crossstitch.ui.panels;

import android.view.View;

import binding.DebouncingClickListener;

public final class ViewQuarterStitchClickListener extends DebouncingClickListener {
  public final ViewSettingsPanel panel;

  public ViewQuarterStitchClickListener(ViewSettingsPanel panel) {
    this.panel = panel;
  }

  @Override public final void doClick(View view) {
    panel.btnViewQuarterStitch(view);
  }
}

/*
 * Relays each click that reaches doClick to the panel's btnViewThreeQuarterStitch, giving it the
 * tapped view so the panel knows which button fired it.
 */
package com.garrorel.crossstitch.ui.panels;

import android.view.View;

import binding.DebouncingClickListener;

public final class ViewThreeQuarterStitchClickListener extends DebouncingClickListener {
  public final ViewSettingsPanel panel;

  public ViewThreeQuarterStitchClickListener(ViewSettingsPanel panel) {
    this.panel = panel;
  }

  @Override public final void doClick(View view) {
    panel.btnViewThreeQuarterStitch(view);
  }
}

/*
 * Relays each click that reaches doClick to the panel's btnViewThreeQuarterPetiteStitch, giving it
 * the tapped view so the panel knows which button fired it.
 */
package com.garrorel.crossstitch.ui.panels;

import android.view.View;

import binding.DebouncingClickListener;

public final class ViewThreeQuarterPetiteStitchClickListener extends DebouncingClickListener {
  public final ViewSettingsPanel panel;

  public ViewThreeQuarterPetiteStitchClickListener(ViewSettingsPanel panel) {
    this.panel = panel;
  }

  @Override public final void doClick(View view) {
    panel.btnViewThreeQuarterPetiteStitch(view);
  }
}

/*
 * Relays each click that reaches doClick to the panel's btnViewAsBackStitch, giving it the tapped
 * view so the panel knows which button fired.
 */
package com.garrorel.crossstitch.ui.panels;

import android.view.View;

import binding.DebouncingClickListener;

public final class ViewAsBackStitchClickListener extends DebouncingClickListener {
  public final ViewSettingsPanel panel;

  public ViewAsBackStitchClickListener(ViewSettingsPanel panel) {
    this.panel = panel;
  }

  @Override public final void doClick(View view) {
    panel.btnViewAsBackStitch(view);
  }
}

/*
 * Relays each click that reaches doClick to the panel's btnViewBackStitch, giving it the tapped
 * view so the panel knows which button fired.
 */
package com.garrorel.crossstitch.ui.panels;

import android.view.View;

import binding.DebouncingClickListener;

public final class ViewBackStitchClickListener extends DebouncingClickListener {
  public final ViewSettingsPanel panel;

  public ViewBackStitchClickListener(ViewSettingsPanel panel) {
    this.panel = panel;
  }

  @Override public final void doClick(View view) {
    panel.btnViewBackStitch(view);
  }
}

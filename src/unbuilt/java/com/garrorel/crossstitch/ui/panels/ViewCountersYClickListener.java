/*
 * Relays each click that reaches doClick to the panel's btnViewCountersY, giving it the tapped
 * view so the panel knows which button fired.
 */
package com.garrorel.crossstitch.ui.panels;

import android.view.View;

import binding.DebouncingClickListener;

public final class ViewCountersYClickListener extends DebouncingClickListener {
  public final ViewSettingsPanel panel;

  public ViewCountersYClickListener(ViewSettingsPanel panel) {
    this.panel = panel;
  }

  @Override public final void doClick(View view) {
    panel.btnViewCountersY(view);
  }
}

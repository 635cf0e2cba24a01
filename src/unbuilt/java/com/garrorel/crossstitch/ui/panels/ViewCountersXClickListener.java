/*
 * Relays each click that reaches doClick to the panel's btnViewCountersX, giving it the tapped
 * view so the panel knows which button fired.
 */
package com.garrorel.crossstitch.ui.panels;

import android.view.View;

import binding.DebouncingClickListener;

public final class ViewCountersXClickListener extends DebouncingClickListener {
  public final ViewSettingsPanel panel;

  public ViewCountersXClickListener(ViewSettingsPanel panel) {
    this.panel = panel;
  }

  @Override public final void doClick(View view) {
    panel.btnViewCountersX(view);
  }
}

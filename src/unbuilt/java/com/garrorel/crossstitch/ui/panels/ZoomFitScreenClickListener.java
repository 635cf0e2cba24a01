/*
 * Forwards each click reaching the doClick hook to the panel's btnZoomFitScreen, passing along the
 * tapped view unchanged to the panel.
 */
package com.garrorel.crossstitch.ui.panels;

import android.view.View;

import binding.DebouncingClickListener;

public final class ZoomFitScreenClickListener extends DebouncingClickListener {
  public final ViewSettingsPanel panel;

  public ZoomFitScreenClickListener(ViewSettingsPanel panel) {
    this.panel = panel;
  }

  @Override public final void doClick(View view) {
    panel.btnZoomFitScreen(view);
  }
}

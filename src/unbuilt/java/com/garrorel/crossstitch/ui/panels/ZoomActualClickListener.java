/*
 * Forwards each click reaching the doClick hook to the panel's btnZoomActual, passing along the
 * tapped view unchanged.
 */
package com.garrorel.crossstitch.ui.panels;

import android.view.View;

import binding.DebouncingClickListener;

public final class ZoomActualClickListener extends DebouncingClickListener {
  public final ViewSettingsPanel panel;

  public ZoomActualClickListener(ViewSettingsPanel panel) {
    this.panel = panel;
  }

  @Override public final void doClick(View view) {
    panel.btnZoomActual(view);
  }
}

package com.garrorel.crossstitch.ui.common.panels;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Forwards each debounced click to the panel's btnZoomFitScreen method, passing the clicked view
 * through; the panel reference is fixed at construction.
 */
public final class ZoomFitScreenListener extends DebouncingOnClickListener {
  public final ViewSettingsPanel panel;

  public ZoomFitScreenListener(ViewSettingsPanel panel) {
    this.panel = panel;
  }

  @Override
  public final void doClick(View view) {
    this.panel.btnZoomFitScreen(view);
  }
}

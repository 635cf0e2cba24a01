package com.garrorel.crossstitch.ui.common.panels;

import android.view.View;

import l3.DebouncingClickListener;

/**
 * Forwards a debounced tap and the tapped view to btnViewAsBackStitch.
 */
public final class ViewAsBackStitchListener extends DebouncingClickListener {
  public final ViewSettingsPanel panel;

  public ViewAsBackStitchListener(ViewSettingsPanel panel) {
    this.panel = panel;
  }

  @Override
  public final void doClick(View view) {
    this.panel.btnViewAsBackStitch(view);
  }
}

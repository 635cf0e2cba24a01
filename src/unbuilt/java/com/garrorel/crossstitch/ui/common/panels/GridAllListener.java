package com.garrorel.crossstitch.ui.common.panels;

import android.view.View;

import l3.DebouncingClickListener;

/**
 * Forwards a debounced tap to the panel's btnGridAll handler.
 */
public final class GridAllListener extends DebouncingClickListener {
  public final ViewSettingsPanel panel;

  public GridAllListener(ViewSettingsPanel panel) {
    this.panel = panel;
  }

  @Override
  public final void doClick(View view) {
    this.panel.btnGridAll(view);
  }
}

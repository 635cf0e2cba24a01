package com.garrorel.crossstitch.ui.common.panels;

import android.view.View;

import l3.DebouncingClickListener;

/**
 * Forwards a debounced tap to the panel's btnViewCountersX handler.
 */
public final class ViewCountersXListener extends DebouncingClickListener {
  public final ViewSettingsPanel panel;

  public ViewCountersXListener(ViewSettingsPanel panel) {
    this.panel = panel;
  }

  @Override
  public final void doClick(View view) {
    this.panel.btnViewCountersX(view);
  }
}

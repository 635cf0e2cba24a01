package com.garrorel.crossstitch.ui.common.panels;

import android.view.View;

import l3.DebouncingClickListener;

/**
 * Forwards a debounced tap to the panel's btnViewAsScheme handler.
 */
public final class ViewAsSchemeListener extends DebouncingClickListener {
  public final ViewSettingsPanel panel;

  public ViewAsSchemeListener(ViewSettingsPanel panel) {
    this.panel = panel;
  }

  @Override
  public final void doClick(View view) {
    this.panel.btnViewAsScheme(view);
  }
}

/*
 * Runs from the base listener's doClick hook and calls the panel's btnClosePanel, dropping the
 * tapped view because that method takes no argument.
 */
package com.garrorel.crossstitch.ui.panels;

import android.view.View;

import binding.DebouncingClickListener;

public final class ClosePanelClickListener extends DebouncingClickListener {
  public final ViewSettingsPanel panel;

  public ClosePanelClickListener(ViewSettingsPanel panel) {
    this.panel = panel;
  }

  @Override public final void doClick(View view) {
    panel.btnClosePanel();
  }
}

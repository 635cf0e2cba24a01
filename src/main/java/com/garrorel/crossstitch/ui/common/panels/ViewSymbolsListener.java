package com.garrorel.crossstitch.ui.common.panels;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Forwards each debounced click to the panel's btnViewSymbols method, passing the clicked view
 * through; the panel reference is fixed at construction.
 */
public final class ViewSymbolsListener extends DebouncingOnClickListener {
  public final ViewSettingsPanel panel;

  public ViewSymbolsListener(ViewSettingsPanel panel) {
    this.panel = panel;
  }

  @Override
  public final void doClick(View view) {
    this.panel.btnViewSymbols(view);
  }
}

/*
 * Relays each click that reaches doClick to the panel's btnViewSymbols, giving it the tapped view
 * so the panel knows which button fired.
 */
package com.garrorel.crossstitch.ui.panels;

import android.view.View;

import binding.DebouncingClickListener;

public final class ViewSymbolsClickListener extends DebouncingClickListener {
  public final ViewSettingsPanel panel;

  public ViewSymbolsClickListener(ViewSettingsPanel panel) {
    this.panel = panel;
  }

  @Override public final void doClick(View view) {
    panel.btnViewSymbols(view);
  }
}

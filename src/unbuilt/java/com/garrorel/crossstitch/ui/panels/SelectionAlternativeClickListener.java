/*
 * Calls the panel's btnSelectionAlternative whenever the base listener's doClick hook runs; the
 * tapped view is dropped because that method takes no argument.
 */
package com.garrorel.crossstitch.ui.panels;

import android.view.View;

import binding.DebouncingClickListener;

public final class SelectionAlternativeClickListener extends DebouncingClickListener {
  public final ViewSettingsPanel panel;

  public SelectionAlternativeClickListener(ViewSettingsPanel panel) {
    this.panel = panel;
  }

  @Override public final void doClick(View view) {
    panel.btnSelectionAlternative();
  }
}

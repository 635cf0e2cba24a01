/*
 * Forwards each debounced click to the panel's btnSelectionAlternative method; the clicked view is
 * not passed on, and the panel is fixed at construction.
 */
package com.garrorel.crossstitch.ui.common.panels;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

public final class SelectionAlternativeListener extends DebouncingOnClickListener {
  public final ViewSettingsPanel panel;

  public SelectionAlternativeListener(ViewSettingsPanel panel) {
    this.panel = panel;
  }

  @Override
  public final void doClick(View view) {
    this.panel.btnSelectionAlternative();
  }
}

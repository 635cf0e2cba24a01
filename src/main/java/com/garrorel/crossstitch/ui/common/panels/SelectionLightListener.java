/*
 * Forwards each debounced click to the panel's btnSelectionLight method; the clicked view is not
 * passed on, and the panel is fixed at construction.
 */
package com.garrorel.crossstitch.ui.common.panels;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

public final class SelectionLightListener extends DebouncingOnClickListener {
  public final ViewSettingsPanel panel;

  public SelectionLightListener(ViewSettingsPanel panel) {
    this.panel = panel;
  }

  @Override
  public final void doClick(View view) {
    this.panel.btnSelectionLight();
  }
}

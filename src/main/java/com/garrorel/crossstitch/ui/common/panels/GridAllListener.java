/*
 * Forwards each debounced click to the panel's btnGridAll method, passing the clicked view
 * through; the panel reference is fixed at construction.
 */
package com.garrorel.crossstitch.ui.common.panels;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

public final class GridAllListener extends DebouncingOnClickListener {
  public final ViewSettingsPanel panel;

  public GridAllListener(ViewSettingsPanel panel) {
    this.panel = panel;
  }

  @Override
  public final void doClick(View view) {
    this.panel.btnGridAll(view);
  }
}

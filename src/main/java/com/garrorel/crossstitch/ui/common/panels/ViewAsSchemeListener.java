/*
 * Forwards each debounced click to the panel's btnViewAsScheme method, passing the clicked view
 * through; the panel reference is fixed at construction.
 */
package com.garrorel.crossstitch.ui.common.panels;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

public final class ViewAsSchemeListener extends DebouncingOnClickListener {
  public final ViewSettingsPanel panel;

  public ViewAsSchemeListener(ViewSettingsPanel panel) {
    this.panel = panel;
  }

  @Override
  public final void doClick(View view) {
    this.panel.btnViewAsScheme(view);
  }
}

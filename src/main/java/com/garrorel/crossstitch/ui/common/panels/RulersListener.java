/*
 * Forwards each debounced click to the panel's btnRulers method, passing the clicked view through;
 * the panel reference is fixed at construction.
 */
package com.garrorel.crossstitch.ui.common.panels;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

public final class RulersListener extends DebouncingOnClickListener {
  public final ViewSettingsPanel panel;

  public RulersListener(ViewSettingsPanel panel) {
    this.panel = panel;
  }

  @Override
  public final void doClick(View view) {
    this.panel.btnRulers(view);
  }
}

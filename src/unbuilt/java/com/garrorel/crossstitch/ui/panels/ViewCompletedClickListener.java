/*
 * Relays each click that reaches doClick to the panel's btnViewCompleted, giving it the tapped
 * view so the panel knows which button fired.
 */
package com.garrorel.crossstitch.ui.panels;

import android.view.View;

import binding.DebouncingClickListener;

public final class ViewCompletedClickListener extends DebouncingClickListener {
  public final ViewSettingsPanel panel;

  public ViewCompletedClickListener(ViewSettingsPanel panel) {
    this.panel = panel;
  }

  @Override public final void doClick(View view) {
    panel.btnViewCompleted(view);
  }
}

/*
 * Calls the panel's btnHighlightCompleted on a short click; the tapped view is not passed on
 * because that panel method takes no argument.
 */
package com.garrorel.crossstitch.ui.panels;

import android.view.View;

import binding.DebouncingClickListener;

public final class HighlightCompletedClickListener extends DebouncingClickListener {
  public final ViewSettingsPanel panel;

  public HighlightCompletedClickListener(ViewSettingsPanel panel) {
    this.panel = panel;
  }

  @Override public final void doClick(View view) {
    panel.btnHighlightCompleted();
  }
}

package com.garrorel.crossstitch.ui.common.panels;

import android.view.View;

import l3.DebouncingClickListener;

/**
 * Handles a short tap on btnHighlightCompleted and forwards it without the view. A long press on
 * the same button goes elsewhere.
 */
public final class HighlightCompletedListener extends DebouncingClickListener {
  public final ViewSettingsPanel panel;

  public HighlightCompletedListener(ViewSettingsPanel panel) {
    this.panel = panel;
  }

  @Override
  public final void doClick(View view) {
    this.panel.btnHighlightCompleted();
  }
}

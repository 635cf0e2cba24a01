/*
 * On a long press calls the panel's btnStrikethroughSymbols and returns true, which marks the
 * press consumed so Android does not also deliver a click.
 */
package com.garrorel.crossstitch.ui.panels;

import android.view.View;

public final class HighlightCompletedLongClickListener implements View.OnLongClickListener {
  public final ViewSettingsPanel panel;

  public HighlightCompletedLongClickListener(ViewSettingsPanel panel) {
    this.panel = panel;
  }

  @Override public final boolean onLongClick(View view) {
    panel.btnStrikethroughSymbols();
    return true;
  }
}

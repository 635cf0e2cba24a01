/*
 * Sends a long press to the panel's btnStrikethroughSymbols method and returns true, consuming the
 * press so no ordinary click is delivered after it.
 */
package com.garrorel.crossstitch.ui.common.panels;

import android.view.View;

public final class StrikethroughSymbolsLongClickListener implements View.OnLongClickListener {
  public final ViewSettingsPanel panel;

  public StrikethroughSymbolsLongClickListener(ViewSettingsPanel panel) {
    this.panel = panel;
  }

  @Override
  public final boolean onLongClick(View view) {
    this.panel.btnStrikethroughSymbols();
    return true;
  }
}

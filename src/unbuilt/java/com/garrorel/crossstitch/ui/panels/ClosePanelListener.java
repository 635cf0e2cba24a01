/*
 * Click listener that forwards the b_2 callback a(View) to btnClosePanel on the SettingsPanel it
 * was given.
 */
package com.garrorel.crossstitch.ui.panels;

import android.view.View;

import i3.b_2;

public final class ClosePanelListener extends b_2 {
    public final SettingsPanel panel;

    public ClosePanelListener(SettingsPanel panel) {
        this.panel = panel;
    }

    @Override
    public final void a(View view) {
        panel.btnClosePanel();
    }
}

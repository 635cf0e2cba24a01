/*
 * Forwards the b_2 callback a(View) to SettingsPanel.btnExit, which finishes the hosting activity.
 */
package com.garrorel.crossstitch.ui.panels;

import android.view.View;

import i3.b_2;

public final class ExitListener extends b_2 {
    public final SettingsPanel panel;

    public ExitListener(SettingsPanel panel) {
        this.panel = panel;
    }

    @Override
    public final void a(View view) {
        panel.btnExit();
    }
}

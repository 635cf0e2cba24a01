/*
 * Forwards the b_2 callback a(View) to SettingsPanel.btnShowMenu, passing the clicked view on to
 * DialogUtils.showPopupMenu.
 */
package com.garrorel.crossstitch.ui.panels;

import android.view.View;

import i3.b_2;

public final class ShowMenuListener extends b_2 {
    public final SettingsPanel panel;

    public ShowMenuListener(SettingsPanel panel) {
        this.panel = panel;
    }

    @Override
    public final void a(View view) {
        panel.btnShowMenu(view);
    }
}

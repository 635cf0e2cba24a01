/*
 * Wires SettingsPanel's views. It looks up tabLayout through c_2.b and c_2.a with a description
 * string, then attaches a forwarding listener to each of the menu, exit and close buttons. The
 * button views are kept so unbind can detach them.
 */
package com.garrorel.crossstitch.ui.panels;

import android.view.View;

import butterknife.Unbinder;

import com.google.android.material.tabs.TabLayout;
import com.garrorel.crossstitch.R;

import i3.c_2;

public class SettingsPanel_ViewBinding implements Unbinder {
    public SettingsPanel target;

    public View showMenuView;

    public View exitView;

    public View closePanelView;

    public SettingsPanel_ViewBinding(final SettingsPanel target, View source) {
        this.target = target;

        View view;
        view = c_2.b(source, "field 'tabLayout'", R.id.tabLayout);
        target.tabLayout = c_2.a(view, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
        view = c_2.b(source, "method 'btnShowMenu'", R.id.btnShowMenu);
        showMenuView = view;
        view.setOnClickListener(new ShowMenuListener(target));
        view = c_2.b(source, "method 'btnExit'", R.id.btnExit);
        exitView = view;
        view.setOnClickListener(new ExitListener(target));
        view = c_2.b(source, "method 'btnClosePanel'", R.id.btnClosePanel);
        closePanelView = view;
        view.setOnClickListener(new ClosePanelListener(target));
    }

    @Override
    public final void unbind() {
        SettingsPanel target = this.target;
        // target is nulled on the first call, so a second unbind throws instead of clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tabLayout = null;

        showMenuView.setOnClickListener(null);
        showMenuView = null;
        exitView.setOnClickListener(null);
        exitView = null;
        closePanelView.setOnClickListener(null);
        closePanelView = null;
    }
}

/*
 * Listener set on the title bar's help button: its a method passes the clicked view to the
 * controller's help handler.
 */
package com.garrorel.base.ui.fragments;

import android.view.View;

import l3.b_2;

public final class HelpClickListener extends b_2 {

    public final BaseDialogFragment.CustomTitleController controller;
    public HelpClickListener(BaseDialogFragment.CustomTitleController controller) {

        this.controller = controller;
    }

    @Override
    public final void a(View view) {
        controller.btnHelpClick(view);
    }
}

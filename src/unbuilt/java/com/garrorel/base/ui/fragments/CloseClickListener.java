/*
 * Listener set on the title bar's close button: its a method calls the controller's close handler
 * and does not use the view.
 */
package com.garrorel.base.ui.fragments;

import android.view.View;

import l3.b_2;

public final class CloseClickListener extends b_2 {

    public final BaseDialogFragment.CustomTitleController controller;
    public CloseClickListener(BaseDialogFragment.CustomTitleController controller) {

        this.controller = controller;
    }

    @Override
    public final void a(View view) {
        controller.btnCloseClick();
    }
}

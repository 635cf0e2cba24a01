/*
 * Routes a click delivered to a(View) to EditGoalDialog.btnCancel, which dismisses the dialog
 * without saving anything.
 */
package com.garrorel.crossstitch.ui.dialogs;

import android.view.View;

import l3.b_2;

public final class CancelClickListener extends b_2 {
    public final EditGoalDialog target;

    public CancelClickListener(EditGoalDialog target) {
        this.target = target;
    }

    @Override
    public final void a(View view) {
        target.btnCancel();
    }
}

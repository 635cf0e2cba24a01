/*
 * Forwards a click delivered to a(View) to EditGoalDialog.cbAutoFinishClick, without using the
 * clicked view.
 */
package com.garrorel.crossstitch.ui.dialogs;

import android.view.View;

import l3.b_2;

public final class AutoFinishClickListener extends b_2 {
    public final EditGoalDialog target;

    public AutoFinishClickListener(EditGoalDialog target) {
        this.target = target;
    }

    @Override
    public final void a(View view) {
        target.cbAutoFinishClick();
    }
}

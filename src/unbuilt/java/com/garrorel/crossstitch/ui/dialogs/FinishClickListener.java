/*
 * Routes a click delivered to a(View) to EditGoalDialog.btnFinish, which ends the goal and saves
 * the repository.
 */
package com.garrorel.crossstitch.ui.dialogs;

import android.view.View;

import l3.b_2;

public final class FinishClickListener extends b_2 {
    public final EditGoalDialog target;

    public FinishClickListener(EditGoalDialog target) {
        this.target = target;
    }

    @Override
    public final void a(View view) {
        target.btnFinish();
    }
}

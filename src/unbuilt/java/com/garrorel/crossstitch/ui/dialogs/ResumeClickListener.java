/*
 * Routes a click delivered to a(View) to EditGoalDialog.btnResume, which clears the goal's end
 * time and saves.
 */
package com.garrorel.crossstitch.ui.dialogs;

import android.view.View;

import l3.b_2;

public final class ResumeClickListener extends b_2 {
    public final EditGoalDialog target;

    public ResumeClickListener(EditGoalDialog target) {
        this.target = target;
    }

    @Override
    public final void a(View view) {
        target.btnResume();
    }
}

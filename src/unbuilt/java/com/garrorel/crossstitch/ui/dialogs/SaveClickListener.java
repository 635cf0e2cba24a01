/*
 * Routes a click delivered to a(View) to EditGoalDialog.btnSave, which writes the form into a goal
 * and saves.
 */
package com.garrorel.crossstitch.ui.dialogs;

import android.view.View;

import l3.b_2;

public final class SaveClickListener extends b_2 {
    public final EditGoalDialog target;

    public SaveClickListener(EditGoalDialog target) {
        this.target = target;
    }

    @Override
    public final void a(View view) {
        target.btnSave();
    }
}

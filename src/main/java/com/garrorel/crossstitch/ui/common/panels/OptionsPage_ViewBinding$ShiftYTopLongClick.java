/*
 * Handles a long press by calling OptionsPage.btnShiftYTopLongClick and returning true, so the
 * press counts as consumed and no click follows.
 */
package com.garrorel.crossstitch.ui.common.panels;

import android.view.View;

public final class OptionsPage_ViewBinding$ShiftYTopLongClick implements View.OnLongClickListener {
    public final OptionsPage target;

    public OptionsPage_ViewBinding$ShiftYTopLongClick(OptionsPage target) {
        this.target = target;
    }

    @Override
    public boolean onLongClick(View view) {
        target.btnShiftYTopLongClick();
        return true;
    }
}

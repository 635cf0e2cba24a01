/*
 * Handles a long press by calling OptionsPage.btnShiftYBottomLongClick and returning true, so the
 * press counts as consumed and no click follows.
 */
package com.garrorel.crossstitch.ui.common.panels;

import android.view.View;

public final class OptionsPage_ViewBinding$ShiftYBottomLongClick implements View.OnLongClickListener {
    public final OptionsPage target;

    public OptionsPage_ViewBinding$ShiftYBottomLongClick(OptionsPage target) {
        this.target = target;
    }

    @Override
    public boolean onLongClick(View view) {
        target.btnShiftYBottomLongClick();
        return true;
    }
}

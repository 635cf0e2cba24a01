/*
 * Sends a debounced short click to OptionsPage.btnShiftXYLeft; long presses on the same view reach
 * btnShiftXYLeftLongClick through a separate listener.
 */
package com.garrorel.crossstitch.ui.common.panels;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

public final class OptionsPage_ViewBinding$ShiftXYLeftClick extends DebouncingOnClickListener {
    public final OptionsPage target;

    public OptionsPage_ViewBinding$ShiftXYLeftClick(OptionsPage target) {
        this.target = target;
    }

    @Override
    public void doClick(View view) {
        target.btnShiftXYLeft();
    }
}

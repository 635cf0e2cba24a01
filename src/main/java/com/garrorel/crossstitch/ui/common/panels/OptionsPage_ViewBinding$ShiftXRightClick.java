/*
 * Sends a debounced short click to OptionsPage.btnShiftXRight; long presses on the same view reach
 * btnShiftXRightLongClick through a separate listener.
 */
package com.garrorel.crossstitch.ui.common.panels;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

public final class OptionsPage_ViewBinding$ShiftXRightClick extends DebouncingOnClickListener {
    public final OptionsPage target;

    public OptionsPage_ViewBinding$ShiftXRightClick(OptionsPage target) {
        this.target = target;
    }

    @Override
    public void doClick(View view) {
        target.btnShiftXRight();
    }
}

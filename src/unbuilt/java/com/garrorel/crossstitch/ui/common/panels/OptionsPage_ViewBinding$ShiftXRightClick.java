package com.garrorel.crossstitch.ui.common.panels;

import android.view.View;

import binding.DebouncingClickListener;

/**
 * Short click on btnShiftXRight calls btnShiftXRight. A long press on the same view goes to
 * ShiftXRightLongClick instead.
 */
public final class OptionsPage_ViewBinding$ShiftXRightClick extends DebouncingClickListener {
    public final OptionsPage target;

    public OptionsPage_ViewBinding$ShiftXRightClick(OptionsPage target) {
        this.target = target;
    }

    @Override
    public void doClick(View view) {
        target.btnShiftXRight();
    }
}

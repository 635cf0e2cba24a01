/*
 * Sends a debounced short click to OptionsPage.btnShiftYTop; long presses on the same view reach
 * btnShiftYTopLongClick through a separate listener.
 */
package com.garrorel.crossstitch.ui.common.panels;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

public final class OptionsPage_ViewBinding$ShiftYTopClick extends DebouncingOnClickListener {
    public final OptionsPage target;

    public OptionsPage_ViewBinding$ShiftYTopClick(OptionsPage target) {
        this.target = target;
    }

    @Override
    public void doClick(View view) {
        target.btnShiftYTop();
    }
}

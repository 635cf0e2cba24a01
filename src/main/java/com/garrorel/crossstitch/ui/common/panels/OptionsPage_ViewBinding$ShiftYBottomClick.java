/*
 * Sends a debounced short click to OptionsPage.btnShiftYBottom; long presses on the same view
 * reach btnShiftYBottomLongClick through another listener.
 */
package com.garrorel.crossstitch.ui.common.panels;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

public final class OptionsPage_ViewBinding$ShiftYBottomClick extends DebouncingOnClickListener {
    public final OptionsPage target;

    public OptionsPage_ViewBinding$ShiftYBottomClick(OptionsPage target) {
        this.target = target;
    }

    @Override
    public void doClick(View view) {
        target.btnShiftYBottom();
    }
}

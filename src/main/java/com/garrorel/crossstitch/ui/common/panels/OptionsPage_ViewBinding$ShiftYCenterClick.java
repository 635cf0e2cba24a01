/*
 * Sends a debounced tap to OptionsPage.btnShiftYCenter on the stored page; this handler has no
 * long-press counterpart of its own.
 */
package com.garrorel.crossstitch.ui.common.panels;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

public final class OptionsPage_ViewBinding$ShiftYCenterClick extends DebouncingOnClickListener {
    public final OptionsPage target;

    public OptionsPage_ViewBinding$ShiftYCenterClick(OptionsPage target) {
        this.target = target;
    }

    @Override
    public void doClick(View view) {
        target.btnShiftYCenter();
    }
}

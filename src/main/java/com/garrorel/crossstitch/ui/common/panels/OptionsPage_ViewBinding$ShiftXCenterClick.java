/*
 * Sends a debounced tap to OptionsPage.btnShiftXCenter on the stored page; this handler has no
 * long-press counterpart of its own.
 */
package com.garrorel.crossstitch.ui.common.panels;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

public final class OptionsPage_ViewBinding$ShiftXCenterClick extends DebouncingOnClickListener {
    public final OptionsPage target;

    public OptionsPage_ViewBinding$ShiftXCenterClick(OptionsPage target) {
        this.target = target;
    }

    @Override
    public void doClick(View view) {
        target.btnShiftXCenter();
    }
}

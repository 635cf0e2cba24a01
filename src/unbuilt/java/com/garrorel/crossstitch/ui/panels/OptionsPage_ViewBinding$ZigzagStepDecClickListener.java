/*
 * Holds one OptionsPage and, whenever the attached view reports a debounced click, calls
 * page.tvZigzagStepDec(); the clicked view argument is never used.
 */
package com.garrorel.crossstitch.ui.panels;

import android.view.View;

import viewbinding.DebouncingClickListener;

public final class OptionsPage_ViewBinding$ZigzagStepDecClickListener extends DebouncingClickListener {
    public final OptionsPage page;

    public OptionsPage_ViewBinding$ZigzagStepDecClickListener(OptionsPage page) {
        super();
        this.page = page;
    }

    @Override
    public final void onDebouncedClick(View view) {
        page.tvZigzagStepDec();
    }
}

/*
 * Holds one OptionsPage and, whenever the attached view reports a debounced click, calls
 * page.tvZigzagStepInc(); the clicked view argument is never used.
 */
package com.garrorel.crossstitch.ui.panels;

import android.view.View;

import viewbinding.DebouncingClickListener;

public final class OptionsPage_ViewBinding$ZigzagStepIncClickListener extends DebouncingClickListener {
    public final OptionsPage page;

    public OptionsPage_ViewBinding$ZigzagStepIncClickListener(OptionsPage page) {
        super();
        this.page = page;
    }

    @Override
    public final void onDebouncedClick(View view) {
        page.tvZigzagStepInc();
    }
}

/*
 * Holds one OptionsPage and, whenever the attached view reports a debounced click, calls
 * page.btnShiftXYLeft(); a separate long-click listener shares this view.
 */
package com.garrorel.crossstitch.ui.panels;

import android.view.View;

import viewbinding.DebouncingClickListener;

public final class OptionsPage_ViewBinding$ShiftXYLeftClickListener extends DebouncingClickListener {
    public final OptionsPage page;

    public OptionsPage_ViewBinding$ShiftXYLeftClickListener(OptionsPage page) {
        super();
        this.page = page;
    }

    @Override
    public final void onDebouncedClick(View view) {
        page.btnShiftXYLeft();
    }
}

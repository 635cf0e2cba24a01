/*
 * Holds one OptionsPage and, whenever the attached view reports a debounced click, calls
 * page.btnToggleSelection(); the clicked view argument is never used here.
 */
package com.garrorel.crossstitch.ui.panels;

import android.view.View;

import viewbinding.DebouncingClickListener;

public final class OptionsPage_ViewBinding$SelectionToggleClickListener extends DebouncingClickListener {
    public final OptionsPage page;

    public OptionsPage_ViewBinding$SelectionToggleClickListener(OptionsPage page) {
        super();
        this.page = page;
    }

    @Override
    public final void onDebouncedClick(View view) {
        page.btnToggleSelection();
    }
}

/*
 * Holds one OptionsPage and, whenever the attached view reports a debounced click, calls
 * page.btnSwitchHalfStitchBottom(); the clicked view argument is ignored by this listener.
 */
package com.garrorel.crossstitch.ui.panels;

import android.view.View;

import viewbinding.DebouncingClickListener;

public final class OptionsPage_ViewBinding$HalfStitchBottomToggleClickListener extends DebouncingClickListener {
    public final OptionsPage page;

    public OptionsPage_ViewBinding$HalfStitchBottomToggleClickListener(OptionsPage page) {
        super();
        this.page = page;
    }

    @Override
    public final void onDebouncedClick(View view) {
        page.btnSwitchHalfStitchBottom();
    }
}

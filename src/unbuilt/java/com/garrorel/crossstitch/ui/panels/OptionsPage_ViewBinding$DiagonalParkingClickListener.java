/*
 * Holds one OptionsPage and, whenever the attached view reports a debounced click, calls
 * page.btnDiagonalParking(); the clicked view argument is never used here.
 */
package com.garrorel.crossstitch.ui.panels;

import android.view.View;

import viewbinding.DebouncingClickListener;

public final class OptionsPage_ViewBinding$DiagonalParkingClickListener extends DebouncingClickListener {
    public final OptionsPage page;

    public OptionsPage_ViewBinding$DiagonalParkingClickListener(OptionsPage page) {
        super();
        this.page = page;
    }

    @Override
    public final void onDebouncedClick(View view) {
        page.btnDiagonalParking();
    }
}

package com.garrorel.crossstitch.ui.panels;

import android.view.View;

import viewbinding.DebouncingClickListener;

/**
 * Sends debounced taps on the material numbers button to btnMaterialNumbers. Long presses are
 * handled separately.
 */
public final class OptionsPage_ViewBinding$MaterialNumbersClickListener extends DebouncingClickListener {
    public final OptionsPage page;

    public OptionsPage_ViewBinding$MaterialNumbersClickListener(OptionsPage page) {
        super();
        this.page = page;
    }

    @Override
    public final void onDebouncedClick(View view) {
        page.btnMaterialNumbers();
    }
}

/*
 * Holds one OptionsPage and, whenever the attached view reports a debounced click, calls
 * page.btnToggleDeselectMaterial(); the clicked view argument is ignored by this listener.
 */
package com.garrorel.crossstitch.ui.panels;

import android.view.View;

import viewbinding.DebouncingClickListener;

public final class OptionsPage_ViewBinding$DeselectMaterialToggleClickListener extends DebouncingClickListener {
    public final OptionsPage page;

    public OptionsPage_ViewBinding$DeselectMaterialToggleClickListener(OptionsPage page) {
        super();
        this.page = page;
    }

    @Override
    public final void onDebouncedClick(View view) {
        page.btnToggleDeselectMaterial();
    }
}

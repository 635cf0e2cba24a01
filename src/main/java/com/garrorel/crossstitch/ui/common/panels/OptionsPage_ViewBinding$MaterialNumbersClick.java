/*
 * Passes each debounced click to OptionsPage.btnMaterialNumbers on the stored page; long presses
 * on that same view go to a separate listener.
 */
package com.garrorel.crossstitch.ui.common.panels;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

public final class OptionsPage_ViewBinding$MaterialNumbersClick extends DebouncingOnClickListener {
    public final OptionsPage target;

    public OptionsPage_ViewBinding$MaterialNumbersClick(OptionsPage target) {
        this.target = target;
    }

    @Override
    public void doClick(View view) {
        target.btnMaterialNumbers();
    }
}

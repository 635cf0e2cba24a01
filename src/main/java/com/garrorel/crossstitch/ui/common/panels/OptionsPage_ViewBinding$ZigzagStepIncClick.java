/*
 * Relays a debounced click to OptionsPage.tvZigzagStepInc on the page given at construction; the
 * clicked view is not examined at all.
 */
package com.garrorel.crossstitch.ui.common.panels;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

public final class OptionsPage_ViewBinding$ZigzagStepIncClick extends DebouncingOnClickListener {
    public final OptionsPage target;

    public OptionsPage_ViewBinding$ZigzagStepIncClick(OptionsPage target) {
        this.target = target;
    }

    @Override
    public void doClick(View view) {
        target.tvZigzagStepInc();
    }
}

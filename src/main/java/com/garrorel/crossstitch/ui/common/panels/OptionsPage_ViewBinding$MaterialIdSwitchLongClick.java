/*
 * Handles a long press by calling OptionsPage.btnMaterialIdSwitch and returning true, which marks
 * the press consumed so no ordinary click follows it.
 */
package com.garrorel.crossstitch.ui.common.panels;

import android.view.View;

public final class OptionsPage_ViewBinding$MaterialIdSwitchLongClick implements View.OnLongClickListener {
    public final OptionsPage target;

    public OptionsPage_ViewBinding$MaterialIdSwitchLongClick(OptionsPage target) {
        this.target = target;
    }

    @Override
    public boolean onLongClick(View view) {
        target.btnMaterialIdSwitch();
        return true;
    }
}

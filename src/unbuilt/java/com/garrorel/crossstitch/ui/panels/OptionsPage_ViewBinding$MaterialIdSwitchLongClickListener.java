/*
 * Long-click listener for one OptionsPage: onLongClick calls page.btnMaterialIdSwitch() and
 * returns true, marking the long press handled so no click follows it.
 */
package com.garrorel.crossstitch.ui.panels;

import android.view.View;

public final class OptionsPage_ViewBinding$MaterialIdSwitchLongClickListener implements View.OnLongClickListener {
    public final OptionsPage page;

    public OptionsPage_ViewBinding$MaterialIdSwitchLongClickListener(OptionsPage page) {
        this.page = page;
    }

    @Override
    public final boolean onLongClick(View view) {
        page.btnMaterialIdSwitch();
        return true;
    }
}

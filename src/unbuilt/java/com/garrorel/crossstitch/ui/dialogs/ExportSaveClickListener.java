/*
 * Forwards a click delivered to a(View) to ExportUsageDialog.btnSave, without using the clicked
 * view.
 */
package com.garrorel.crossstitch.ui.dialogs;

import android.view.View;

import l3.b_2;

public final class ExportSaveClickListener extends b_2 {
    public final ExportUsageDialog target;

    public ExportSaveClickListener(ExportUsageDialog target) {
        this.target = target;
    }

    @Override
    public final void a(View view) {
        target.btnSave();
    }
}

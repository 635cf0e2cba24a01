/*
 * Restore values for the sub-grid lines. resetColor reuses the same default color resource as the
 * main grid, stored in Colors.subLinesColor. getDefaultWidth writes and returns 2.5.
 */
package com.garrorel.crossstitch.ui.dialogs;

import paradise.config2.Colors;
import com.garrorel.crossstitch.MyApp;
import com.garrorel.crossstitch.R;

public final class LinesColorDefaults implements ColorsDialog.ColorDefaults {
    @Override
    public int resetColor() {
        Colors.subLinesColor = MyApp.getAppColor(R.color.defaultGridColor);
        return Colors.subLinesColor;
    }

    @Override
    public float getDefaultWidth() {
        Colors.subLinesWidth = 2.5f;
        return 2.5f;
    }
}

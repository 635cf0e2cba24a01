/*
 * Restore values for the main grid. resetColor writes the app's default grid color into
 * Colors.mainGridColor, and getDefaultWidth writes width 4 into Colors.mainGridLineWidth. Each
 * returns the value it wrote.
 */
package com.garrorel.crossstitch.ui.dialogs;

import paradise.config2.Colors;
import com.garrorel.crossstitch.MyApp;
import com.garrorel.crossstitch.R;

public final class GridColorDefaults implements ColorsDialog.ColorDefaults {
    @Override
    public int resetColor() {
        Colors.mainGridColor = MyApp.getAppColor(R.color.defaultGridColor);
        return Colors.mainGridColor;
    }

    @Override
    public float getDefaultWidth() {
        Colors.mainGridLineWidth = 4f;
        return 4f;
    }
}

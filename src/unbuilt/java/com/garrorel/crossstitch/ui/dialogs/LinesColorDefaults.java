package com.garrorel.crossstitch.ui.dialogs;

import com.garrorel.crossstitch.AppConfig;
import com.garrorel.crossstitch.MyApp;
import com.garrorel.crossstitch.R;

/**
 * Default for the 5x5 lines: the same default grid colour as the main grid, with a width of 2.5.
 */
public final class LinesColorDefaults implements ColorsDialog.ColorDefaults {
    @Override
    public int resetColor() {
        AppConfig.lines5x5Color = MyApp.getAppColor(R.color.defaultGridColor);
        return AppConfig.lines5x5Color;
    }

    @Override
    public float getDefaultWidth() {
        // Writes the width into AppConfig as well as returning it, so a reset takes effect without
        // the box's listener.
        AppConfig.lines5x5Width = 2.5f;
        return 2.5f;
    }
}

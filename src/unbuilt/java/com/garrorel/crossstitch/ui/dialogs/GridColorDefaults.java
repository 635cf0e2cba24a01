package com.garrorel.crossstitch.ui.dialogs;

import com.garrorel.crossstitch.AppConfig;
import com.garrorel.crossstitch.MyApp;
import com.garrorel.crossstitch.R;

/**
 * Default for the main grid: the default grid colour with a width of 4.
 */
public final class GridColorDefaults implements ColorsDialog.ColorDefaults {
    @Override
    public int resetColor() {
        AppConfig.mainGridColor = MyApp.getAppColor(R.color.defaultGridColor);
        return AppConfig.mainGridColor;
    }

    @Override
    public float getDefaultWidth() {
        // Writes the width into AppConfig as well as returning it, so a reset takes effect without
        // the box's listener.
        AppConfig.mainGridWidth = 4f;
        return 4f;
    }
}

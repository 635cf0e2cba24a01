package com.garrorel.crossstitch.ui.dialogs;

import com.garrorel.crossstitch.AppConfig;
import com.garrorel.crossstitch.MyApp;
import com.garrorel.crossstitch.R;

/**
 * Default for the 5x5 cross: the default cross colour with a width of 4.
 */
public final class CrossColorDefaults implements ColorsDialog.ColorDefaults {
    @Override
    public int resetColor() {
        AppConfig.cross5x5Color = MyApp.getAppColor(R.color.defaultCrossColor);
        return AppConfig.cross5x5Color;
    }

    @Override
    public float getDefaultWidth() {
        // Writes the width into AppConfig as well as returning it, so a reset takes effect without
        // the box's listener.
        AppConfig.cross5x5Width = 4f;
        return 4f;
    }
}

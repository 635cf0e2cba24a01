package com.garrorel.crossstitch.ui.dialogs;

import com.garrorel.crossstitch.AppConfig;
import com.garrorel.crossstitch.MyApp;
import com.garrorel.crossstitch.R;

/**
 * Default for the selected-area border: the edit-selection colour with a width of 10.
 */
public final class SelectedAreaColorDefaults implements ColorsDialog.ColorDefaults {
    @Override
    public int resetColor() {
        AppConfig.selectedAreaColor = MyApp.getAppColor(R.color.editSelection);
        return AppConfig.selectedAreaColor;
    }

    @Override
    public float getDefaultWidth() {
        // Writes the width into AppConfig as well as returning it, so a reset takes effect without
        // the box's listener.
        AppConfig.selectedAreaWidth = 10f;
        return 10f;
    }
}

/*
 * Reset values for the lines5x5 settings: width 2.5 and the defaultGridColor color, each written
 * into AppConfig before being returned; the main grid defaults use the same color resource.
 */
package com.garrorel.crossstitch.ui.dialogs;

import com.garrorel.crossstitch.MyApp;
import com.garrorel.crossstitch.R;
import com.garrorel.crossstitch.config.AppConfig;

public final class GridLinesDefaults implements SetupColorsDialog.DefaultValueProvider {
    @Override
    public final float getDefaultWidth() {
        AppConfig.lines5x5Width = 2.5f;
        return 2.5f;
    }

    @Override
    public final int getDefaultColor() {
        AppConfig.lines5x5Color = MyApp.resolveColor(R.color.defaultGridColor);
        return AppConfig.lines5x5Color;
    }
}

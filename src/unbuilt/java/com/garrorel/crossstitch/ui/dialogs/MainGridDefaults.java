/*
 * Reset values for the main grid: width 4 and the defaultGridColor color, each stored into
 * AppConfig and then returned for the restore listener to show.
 */
package com.garrorel.crossstitch.ui.dialogs;

import com.garrorel.crossstitch.MyApp;
import com.garrorel.crossstitch.R;
import com.garrorel.crossstitch.config.AppConfig;

public final class MainGridDefaults implements SetupColorsDialog.DefaultValueProvider {
    @Override
    public final float getDefaultWidth() {
        AppConfig.mainGridWidth = 4;
        return 4;
    }

    @Override
    public final int getDefaultColor() {
        AppConfig.mainGridColor = MyApp.resolveColor(R.color.defaultGridColor);
        return AppConfig.mainGridColor;
    }
}

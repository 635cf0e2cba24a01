/*
 * Reset values for the selected area border: width 10 and the editSelection color, each written
 * into AppConfig before being returned, so a restore both stores and displays them.
 */
package com.garrorel.crossstitch.ui.dialogs;

import com.garrorel.crossstitch.MyApp;
import com.garrorel.crossstitch.R;
import com.garrorel.crossstitch.config.AppConfig;

public final class SelectedAreaDefaults implements SetupColorsDialog.DefaultValueProvider {
    @Override
    public final float getDefaultWidth() {
        AppConfig.selectedAreaWidth = 10f;
        return 10f;
    }

    @Override
    public final int getDefaultColor() {
        AppConfig.selectedAreaColor = MyApp.resolveColor(R.color.editSelection);
        return AppConfig.selectedAreaColor;
    }
}

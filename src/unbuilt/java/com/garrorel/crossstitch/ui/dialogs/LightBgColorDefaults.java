package com.garrorel.crossstitch.ui.dialogs;

import com.garrorel.crossstitch.AppConfig;
import com.garrorel.crossstitch.MyApp;
import com.garrorel.crossstitch.R;

/**
 * Default for the light background, which has a colour only. The width here is never called, since
 * this row has no width box.
 */
public final class LightBgColorDefaults implements ColorsDialog.ColorDefaults {
    @Override
    public int resetColor() {
        AppConfig.lightBgColor = MyApp.getAppColor(R.color.defaultLightBg);
        return AppConfig.lightBgColor;
    }

    @Override
    public float getDefaultWidth() {
        return 0;
    }
}

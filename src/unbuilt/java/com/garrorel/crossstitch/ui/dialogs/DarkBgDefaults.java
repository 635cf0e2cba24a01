/*
 * Reset values for the dark background: it has no width, so 0 is returned and nothing is stored,
 * while getDefaultColor writes defaultDarkBg into AppConfig.darkBgColor and returns it.
 */
package com.garrorel.crossstitch.ui.dialogs;

import com.garrorel.crossstitch.MyApp;
import com.garrorel.crossstitch.R;
import com.garrorel.crossstitch.config.AppConfig;

public final class DarkBgDefaults implements SetupColorsDialog.DefaultValueProvider {
    @Override
    public final float getDefaultWidth() {
        return 0;
    }

    @Override
    public final int getDefaultColor() {
        AppConfig.darkBgColor = MyApp.resolveColor(R.color.defaultDarkBg);
        return AppConfig.darkBgColor;
    }
}

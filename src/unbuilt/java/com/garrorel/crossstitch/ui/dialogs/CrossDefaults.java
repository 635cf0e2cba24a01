/*
 * Reset values for the cross5x5 settings: each call writes its default (width 4, color from
 * defaultCrossColor) into AppConfig and then returns it, so a restore both stores and displays the
 * value.
 */
package com.garrorel.crossstitch.ui.dialogs;

import com.garrorel.crossstitch.MyApp;
import com.garrorel.crossstitch.R;
import com.garrorel.crossstitch.config.AppConfig;

public final class CrossDefaults implements SetupColorsDialog.DefaultValueProvider {
    @Override
    public final float getDefaultWidth() {
        AppConfig.cross5x5Width = 4f;
        return 4f;
    }

    @Override
    public final int getDefaultColor() {
        AppConfig.cross5x5Color = MyApp.resolveColor(R.color.defaultCrossColor);
        return AppConfig.cross5x5Color;
    }
}

/*
 * Restore values for the light background. resetColor writes the app's default light background
 * into Colors.backgroundLightColor and returns it. The width is 0 because this row has no width
 * editor.
 */
package com.garrorel.crossstitch.ui.dialogs;

import paradise.config2.Colors;
import com.garrorel.crossstitch.MyApp;
import com.garrorel.crossstitch.R;

public final class LightBgColorDefaults implements ColorsDialog.ColorDefaults {
    @Override
    public int resetColor() {
        Colors.backgroundLightColor = MyApp.getAppColor(R.color.defaultLightBg);
        return Colors.backgroundLightColor;
    }

    @Override
    public float getDefaultWidth() {
        return 0;
    }
}

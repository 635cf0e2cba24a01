/*
 * Restore values for the dark background. resetColor writes the app's default dark background into
 * Colors.backgroundDarkColor and returns it. The width stays 0 because this row has no width
 * editor.
 */
package com.garrorel.crossstitch.ui.dialogs;

import paradise.config2.Colors;
import com.garrorel.crossstitch.MyApp;
import com.garrorel.crossstitch.R;

public final class DarkBgColorDefaults implements ColorsDialog.ColorDefaults {
    @Override
    public int resetColor() {
        Colors.backgroundDarkColor = MyApp.getAppColor(R.color.defaultDarkBg);
        return Colors.backgroundDarkColor;
    }

    @Override
    public float getDefaultWidth() {
        return 0;
    }
}

/*
 * Restore values for the cross row. resetColor writes the app's default cross color into
 * Colors.crossColor and returns it; getDefaultWidth sets Colors.crossWidth to 4 and returns 4.
 */
package com.garrorel.crossstitch.ui.dialogs;

import paradise.config2.Colors;
import com.garrorel.crossstitch.MyApp;
import com.garrorel.crossstitch.R;

public final class CrossColorDefaults implements ColorsDialog.ColorDefaults {
    @Override
    public int resetColor() {
        Colors.crossColor = MyApp.getAppColor(R.color.defaultCrossColor);
        return Colors.crossColor;
    }

    @Override
    public float getDefaultWidth() {
        Colors.crossWidth = 4f;
        return 4f;
    }
}

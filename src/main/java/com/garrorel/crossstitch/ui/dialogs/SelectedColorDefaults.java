/*
 * Reset values for the selected stitch color: the width is always 0, and resetColor writes the
 * default selected color into Colors.selectedStitchColor and returns that same value.
 */
package com.garrorel.crossstitch.ui.dialogs;

import com.garrorel.crossstitch.MyApp;
import com.garrorel.crossstitch.R;
import paradise.config2.Colors;

public final class SelectedColorDefaults implements ColorsDialog.ColorDefaults {
    @Override
    public final float getDefaultWidth() {
        return 0;
    }

    @Override
    public final int resetColor() {
        Colors.selectedStitchColor = MyApp.resolveColor(R.color.defaultSelectedColor);
        return Colors.selectedStitchColor;
    }
}

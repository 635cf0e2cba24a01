/*
 * Restore values for the selection border. resetColor writes the app's edit-selection color into
 * Colors.selectionLinesColor, and getDefaultWidth sets Colors.selectionLinesWidth to 10. Each
 * returns the value it wrote.
 */
package com.garrorel.crossstitch.ui.dialogs;

import paradise.config2.Colors;
import com.garrorel.crossstitch.MyApp;
import com.garrorel.crossstitch.R;

public final class SelectedAreaColorDefaults implements ColorsDialog.ColorDefaults {
    @Override
    public int resetColor() {
        Colors.selectionLinesColor = MyApp.getAppColor(R.color.editSelection);
        return Colors.selectionLinesColor;
    }

    @Override
    public float getDefaultWidth() {
        Colors.selectionLinesWidth = 10f;
        return 10f;
    }
}

/*
 * Opens a new colour picker dialog on each call, seeded with the panel's current colour, with the
 * alpha slider shown on request. A pick updates the panel and then the listener; dismissing the
 * dialog changes nothing.
 */
package paradise.utils;

import androidx.fragment.app.FragmentManager;

import com.jaredrummler.android.colorpicker.ColorPanelView;
import com.jaredrummler.android.colorpicker.ColorPickerDialog;
import com.jaredrummler.android.colorpicker.ColorPickerDialogListener;

import paradise.pickers.IntListener;

/** Shows the colour picker for a colour panel; the picked colour goes to the panel and the listener. */
public final class ColorPickers {
    private ColorPickers() {}

    public static void showColorPicker(ColorPanelView panel, boolean showAlpha, FragmentManager fragmentManager, IntListener listener) {
        ColorPickerDialog dialog = ColorPickerDialog.newBuilder()
                .setColor(panel.getColor())
                .setShowAlphaSlider(showAlpha)
                .create();
        dialog.setColorPickerDialogListener(new ColorPickerDialogListener() {
            @Override
            public void onColorSelected(int dialogId, int color) {
                // The panel is updated before the listener runs, so the listener finds the panel
                // already showing the new colour.
                panel.setColor(color);
                listener.onValueChanged(color);
            }

            @Override
            public void onDialogDismissed(int dialogId) {
            }
        });
        dialog.show(fragmentManager, "color_picker");
    }
}

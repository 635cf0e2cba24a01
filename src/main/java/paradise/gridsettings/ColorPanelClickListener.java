/*
 * Opens a color picker when a color panel is clicked, shows it through the grid settings dialog's
 * child fragment manager, and passes each picked color to the stored callback.
 */
package paradise.gridsettings;

import android.view.View;

import com.jaredrummler.android.colorpicker.ColorPanelView;
import com.garrorel.crossstitch.ui.dialogs.grid_settings.GridSettingsDialog;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import androidx.fragment.app.FragmentManager;
import paradise.utils.ColorPickers;

public final class ColorPanelClickListener implements View.OnClickListener {
    public final ColorPanelView panel;
    public final GridSettingsDialog dialog;
    public final Function1 callback;

    public ColorPanelClickListener(ColorPanelView panel, GridSettingsDialog dialog, Function1 callback) {
        this.panel = panel;
        this.dialog = dialog;
        this.callback = callback;
    }

    @Override
    public final void onClick(View view) {
        FragmentManager childFragmentManager = this.dialog.getChildFragmentManager();
        // Throws if the dialog returns no child fragment manager, so the picker is never shown
        // without one.
        Intrinsics.checkNotNullExpressionValue(childFragmentManager, "getChildFragmentManager(...)");
        // The panel and the true flag go unchanged to ColorPickers.showColorPicker, and the lambda
        // forwards each reported color to callback as it is.
        ColorPickers.showColorPicker(this.panel, true, childFragmentManager, color -> this.callback.invoke(color));
    }
}

/*
 * Reacts to the color picker dialog: a chosen color is shown on the given ColorPanelView, passed
 * to the IntListener, and then a SaveSignal is posted on the default EventBus.
 */
package paradise.colorlistener;

import com.jaredrummler.android.colorpicker.ColorPanelView;

import com.jaredrummler.android.colorpicker.ColorPickerDialogListener;

import org.greenrobot.eventbus.EventBus;

import paradise.events.SaveSignal;
import paradise.pickers.IntListener;

public final class PanelColorListener implements ColorPickerDialogListener {
    public final ColorPanelView panel;
    public final IntListener settings;

    public PanelColorListener(ColorPanelView panel, IntListener settings) {
        this.panel = panel;
        this.settings = settings;
    }

    @Override
    public final void onColorSelected(int dialogId, int colorValue) {
        this.panel.setColor(colorValue);
        this.settings.onValueChanged(colorValue);
        EventBus.getDefault().post(new SaveSignal());
    }

    @Override
    public final void onDialogDismissed(int dialogId) {
    }
}

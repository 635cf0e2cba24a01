/*
 * Restore-button handler for one color row: on click it shows the reset color in the panel, resets
 * the width editor when there is one, then posts a SaveSignal on the default EventBus. The shown
 * ColorDefaults implementations also write the default into the stored setting, so the signal
 * comes after the new value is in place.
 */
package com.garrorel.crossstitch.ui.dialogs;

import android.view.View;

import com.jaredrummler.android.colorpicker.ColorPanelView;
import com.garrorel.crossstitch.ui.common.views.SwitcherButton;

import org.greenrobot.eventbus.EventBus;

import paradise.events.SaveSignal;

public final class ColorResetClickListener implements View.OnClickListener {
    private final ColorPanelView colorPanel;
    private final ColorsDialog.ColorDefaults defaults;
    private final SwitcherButton button;

    public ColorResetClickListener(ColorPanelView colorPanel, ColorsDialog.ColorDefaults defaults, SwitcherButton button) {
        this.colorPanel = colorPanel;
        this.defaults = defaults;
        this.button = button;
    }

    @Override
    public void onClick(View v) {
        colorPanel.setColor(defaults.resetColor());
        // Null for rows built by setupSimpleColorPicker, which have no width editor, so
        // getDefaultWidth is never called for them.
        if (button != null)
            button.setValue(defaults.getDefaultWidth());
        EventBus.getDefault().post(new SaveSignal());
    }
}

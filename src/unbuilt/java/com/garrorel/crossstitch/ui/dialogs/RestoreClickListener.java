/*
 * Restore button handler for one setting of the colors dialog. On click it asks the provider for
 * the default color, which also stores it, and shows that color on the panel. Then, only if a
 * width switcher was given, it does the same for the width. Finally it posts a
 * SettingsChangedEvent so listeners pick up the new values.
 */
package com.garrorel.crossstitch.ui.dialogs;

import android.view.View;

import com.jaredrummler.android.colorpicker.ColorPanelView;
import com.garrorel.crossstitch.ui.common.views.SwitcherButton;

import bus.EventDispatcher;

import events.SettingsChangedEvent;

public final class RestoreClickListener implements View.OnClickListener {
    public final ColorPanelView panel;
    public final SetupColorsDialog.DefaultValueProvider provider;
    public final SwitcherButton switcher;

    public RestoreClickListener(ColorPanelView panel, SetupColorsDialog.DefaultValueProvider provider, SwitcherButton switcher) {
        this.panel = panel;
        this.provider = provider;
        this.switcher = switcher;
    }

    @Override
    public final void onClick(View v) {
        SetupColorsDialog.DefaultValueProvider provider = this.provider;
        int defaultColor = provider.getDefaultColor();
        panel.setColor(defaultColor);
        SwitcherButton switcher = this.switcher;
        if (switcher!=null) {
            switcher.setValue(provider.getDefaultWidth());
        }

        EventDispatcher.getDefault().post(new SettingsChangedEvent());
    }
}

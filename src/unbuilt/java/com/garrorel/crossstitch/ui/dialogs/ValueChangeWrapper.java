/*
 * Width listener wrapper that forwards each new value to the wrapped listener and then posts a
 * SettingsChangedEvent.
 */
package com.garrorel.crossstitch.ui.dialogs;

import com.garrorel.crossstitch.ui.common.views.SwitcherButton;

import bus.EventDispatcher;

import events.SettingsChangedEvent;

public final class ValueChangeWrapper implements SwitcherButton.OnValueChangeListener {
    public final SwitcherButton.OnValueChangeListener listener;

    public ValueChangeWrapper(SwitcherButton.OnValueChangeListener listener) {
        this.listener = listener;
    }

    @Override
    public final void onValueChanged(float newValue) {
        // The wrapped listener runs first, so with the dialog's setter lambdas the value is
        // already stored when event handlers run; the listener must not be null.
        listener.onValueChanged(newValue);
        EventDispatcher.getDefault().post(new SettingsChangedEvent());
    }
}

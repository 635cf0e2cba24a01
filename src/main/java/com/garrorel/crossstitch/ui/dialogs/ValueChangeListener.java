/*
 * Decorates a width-editor listener: each value change goes first to the wrapped write-back and
 * then posts a SaveSignal. Because of that order, a save handler already sees the new width.
 */
package com.garrorel.crossstitch.ui.dialogs;

import com.garrorel.crossstitch.ui.common.views.SwitcherButton;

import org.greenrobot.eventbus.EventBus;

import paradise.events.SaveSignal;

public final class ValueChangeListener implements SwitcherButton.OnValueChangeListener {
    private final SwitcherButton.OnValueChangeListener listener;

    public ValueChangeListener(SwitcherButton.OnValueChangeListener listener) {
        this.listener = listener;
    }

    @Override
    public void onValueChange(float value) {
        listener.onValueChange(value);
        EventBus.getDefault().post(new SaveSignal());
    }
}

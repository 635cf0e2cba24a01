/*
 * A SeekBar that listens to itself: its progress doubles as the value, read through getPosition
 * and written through setPosition. The fromUser flag of each change decides whether the
 * ValueChangedListener hears about it.
 */
package com.garrorel.crossstitch.ui.common.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.SeekBar;

import paradise.controls.ValueChangedListener;

/**
 * The import settings' slider (written from its callers): a seek bar whose position is the value
 * (android:min..android:max); a move by the user is handed to the ValueChangedListener, a position
 * set from the state is not.
 */
public class ValueSeekView extends SeekBar implements SeekBar.OnSeekBarChangeListener {
    private ValueChangedListener listener;

    public ValueSeekView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Because the bar registers itself here, a later outside call to
        // setOnSeekBarChangeListener would replace this and stop values from reaching the
        // ValueChangedListener.
        setOnSeekBarChangeListener(this);
    }

    public int getPosition() {
        return getProgress();
    }

    public void setPosition(int position) {
        // An equal value skips setProgress; SeekBar clamps any other value into its min..max
        // range.
        if (position != getProgress()) setProgress(position);
    }

    public void setOnValueChangedListener(ValueChangedListener listener) {
        this.listener = listener;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // With no listener set, user moves are dropped.
        if (fromUser && listener != null) listener.onValueChanged(progress);
    }

    /**
     * Touch start and stop need no handling; only the progress change matters.
     */
    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}

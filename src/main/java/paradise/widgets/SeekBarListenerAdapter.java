/*
 * Adapts SeekBar progress events to a single-argument callback and ignores the start and stop of
 * tracking.
 */
package paradise.widgets;

import android.widget.SeekBar;

import kotlin.jvm.functions.Function1;

/** Passes a seek bar's progress to a callback: kind 1 when the user moves the bar. */
public final class SeekBarListenerAdapter implements SeekBar.OnSeekBarChangeListener {
    public final Function1 callback;
    public final int kind;

    public SeekBarListenerAdapter(Function1 callback, int kind) {
        this.callback = callback;
        this.kind = kind;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // With kind 1, changes made in code, such as setProgress, are dropped. Any other kind
        // forwards every change.
        if (fromUser || kind != 1) {
            callback.invoke(progress);
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}

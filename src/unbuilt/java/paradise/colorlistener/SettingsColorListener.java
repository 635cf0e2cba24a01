/*
 * Passes each picked color to the wrapped SortChangeListener, then builds a new SaveSignal and
 * hands it to the object returned by d.b(), in that order.
 */
package paradise.colorlistener;

import paradise.events.SaveSignal;
import paradise.ln.d;
import paradise.pickers.ColorListener;
import paradise.sorting.SortChangeListener;

public final class SettingsColorListener implements ColorListener {
    public final SortChangeListener sortChangeListener;

    public SettingsColorListener(SortChangeListener sortChangeListener) {
        this.sortChangeListener = sortChangeListener;
    }

    @Override
    public final void onColorSelected(int colorValue) {
        this.sortChangeListener.onValueChanged(colorValue);
        d.b().e(new SaveSignal());
    }
}

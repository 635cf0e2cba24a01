/*
 * Pairs a row binding, kept as chart, with a frame layout container; both are final and set only
 * by the constructor.
 */
package paradise.fonts;

import android.widget.FrameLayout;

import paradise.binding.RowBinding;

public final class FrameHolder {
    public final RowBinding chart;
    public final FrameLayout container;

    public FrameHolder(RowBinding rowBinding, FrameLayout frameLayout) {
        this.chart = rowBinding;
        this.container = frameLayout;
    }
}

/*
 * Passes the font loader's results back into a TextAppearance. Either outcome sets fontLoaded,
 * which stops later fetches, and the delegate receives A with the code or B with the styled
 * typeface.
 */
package paradise.h8;

import android.graphics.Typeface;

import paradise.work.c0;

public final class FontLoadCallback extends paradise.g0.b {
    public final TextAppearance appearance;
    public final c0 delegate;

    public FontLoadCallback(TextAppearance textAppearance, c0 callback) {
        this.appearance = textAppearance;
        this.delegate = callback;
    }

    @Override
    public final void h(int i) {
        this.appearance.fontLoaded = true;
        this.delegate.A(i);
    }

    @Override
    public final void i(Typeface typeface) {
        // The loaded face is re-created with textStyle before it is stored, and B receives sync
        // false, unlike the true that fetchFont passes for an already final font.
        this.appearance.typeface = Typeface.create(typeface, this.appearance.textStyle);
        this.appearance.fontLoaded = true;
        this.delegate.B(this.appearance.typeface, false);
    }
}

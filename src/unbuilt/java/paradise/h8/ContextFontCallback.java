/*
 * Wraps another c0 callback: a delivered typeface is first applied to one fixed TextPaint through
 * TextAppearance.applyToPaint and then forwarded. TextAppearance.updateMeasureState creates one of
 * these for each font fetch.
 */
package paradise.h8;

import android.content.Context;
import android.graphics.Typeface;
import android.text.TextPaint;

import paradise.work.c0;

public final class ContextFontCallback extends c0 {
    public final TextAppearance appearance;
    public final Context context;
    public final TextPaint paint;
    public final c0 delegate;

    public ContextFontCallback(TextAppearance textAppearance, Context context, TextPaint textPaint, c0 callback) {
        super(6);
        this.appearance = textAppearance;
        this.context = context;
        this.paint = textPaint;
        this.delegate = callback;
    }

    @Override
    public final void A(int i) {
        this.delegate.A(i);
    }

    @Override
    public final void B(Typeface typeface, boolean sync) {
        Context context = this.context;
        TextPaint textPaint = this.paint;
        // Applying before forwarding means the paint already holds the new typeface when the
        // delegate's B runs.
        this.appearance.applyToPaint(context, textPaint, typeface);
        this.delegate.B(typeface, sync);
    }
}

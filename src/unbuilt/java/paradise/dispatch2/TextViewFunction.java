/*
 * Bound to one TextView. Mode 0 unboxes the argument as an Integer for g05.a, and any other mode
 * casts it to Spanned for sk1.a.
 */
package paradise.dispatch2;

import android.text.Spanned;
import android.widget.TextView;

import paradise.cg.Function1;

import yads.g05;
import yads.sk1;

public final class TextViewFunction implements Function1 {

    public final TextView textView;
    public final int mode;

    public TextViewFunction(TextView textView, int i) {
        this.mode = i;
        this.textView = textView;
    }

    @Override // paradise.cg.Function1
    public final Object invoke(Object obj) {
        switch (this.mode) {
            case 0:
                // A null argument throws NullPointerException on unboxing, before g05.a runs.
                int intValue = ((Integer) obj).intValue();
                return g05.a(this.textView, intValue);
            default:
                return sk1.a(this.textView, (Spanned) obj);
        }
    }
}

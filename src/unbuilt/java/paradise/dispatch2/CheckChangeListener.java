/*
 * Turns CompoundButton check changes into calls on a stored Function1. Kind 0 goes through the
 * cy4.a helper; other kinds invoke the function directly with the boxed checked flag.
 */
package paradise.dispatch2;

import android.widget.CompoundButton;

import yads.cy4;

import paradise.cg.Function1;
import paradise.dg.Intrinsics;

public final class CheckChangeListener implements CompoundButton.OnCheckedChangeListener {
    public final int kind;
    public final Function1 listener;

    public CheckChangeListener(Function1 function1, int i) {
        this.kind = i;
        this.listener = function1;
    }

    @Override // android.widget.CompoundButton.OnCheckedChangeListener
    public final void onCheckedChanged(CompoundButton compoundButton, boolean z) {
        int i = this.kind;
        Function1 function1 = this.listener;
        switch (i) {
            case 0:
                cy4.a(function1, compoundButton, z);
                return;
            default:
                // Other kinds do not use the button, but they still pass it to the Intrinsics null
                // check first, so a null button throws before the function is called.
                Intrinsics.g(compoundButton, "<unused var>");
                function1.invoke(Boolean.valueOf(z));
                return;
        }
    }
}

/*
 * CallbackWatcher is a TextWatcher that sends the current text as a String to a one-argument
 * callback; only onTextChanged acts.
 */
package paradise.ui;

import android.text.Editable;
import android.text.TextWatcher;

import paradise.cg.Function1;

public final class CallbackWatcher implements TextWatcher {
    public final Function1 callback;

    public CallbackWatcher(Function1 callback) {
        this.callback = callback;
    }

    @Override // android.text.TextWatcher
    public final void afterTextChanged(Editable s) {
    }

    @Override // android.text.TextWatcher
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override // android.text.TextWatcher
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
        // When before and count are both 0, no characters were replaced, so the callback is
        // skipped. A null s is sent as an empty string.
        if (count == 0 && before == 0) {
            return;
        }
        this.callback.invoke(s != null ? s.toString() : "");
    }
}

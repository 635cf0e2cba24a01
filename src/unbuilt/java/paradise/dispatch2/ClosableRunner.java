/*
 * When closed, hands its two lists, the pa5 owner and the callback to the static pa5.a in a single
 * call, keeping the order first then second.
 */
package paradise.dispatch2;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import paradise.cg.Function1;

import yads.pa5;
import yads.xn0;

public final class ClosableRunner implements xn0 {

    public final ArrayList second;
    public final Function1 callback;
    /**
     * Declared as List, but the constructor only accepts an ArrayList.
     */
    public final List first;
    public final pa5 owner;

    public ClosableRunner(ArrayList first, ArrayList second, pa5 owner, Function1 callback) {
        this.first = first;
        this.second = second;
        this.owner = owner;
        this.callback = callback;
    }

    @Override // yads.xn0
    public final void close() throws IOException {
        pa5 owner = this.owner;
        Function1 function1 = this.callback;
        // Each close call runs pa5.a again, since no state records that close already happened.
        pa5.a(this.first, this.second, owner, function1);
    }
}

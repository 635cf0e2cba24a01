/*
 * Keeps a sparse array of listeners as view-model state. clear empties that array when the model
 * is cleared.
 */
package paradise.u1;

import paradise.m1.ModelFactory;
import paradise.q1.ViewModel;
import paradise.r.SparseObjectArray;

public class ListenerRegistry extends ViewModel {
    public static final ModelFactory SENTINEL = new ModelFactory(1);
    public final SparseObjectArray listeners = new SparseObjectArray(0);

    @Override
    public final void clear() {
        SparseObjectArray array = this.listeners;
        if (array.size() > 0) {
            // Any stored entry fails the cast to the expected entry type
            array.valueAt(0).getClass();
            throw new ClassCastException();
        }
        // This code is reached only when size() reported no entries; it nulls the first count
        // slots and resets count and garbage so the array reads as empty.
        int count = array.count;
        Object[] values = array.values;
        for (int i = 0; i < count; i++) {
            values[i] = null;
        }
        array.count = 0;
        array.garbage = false;
    }
}

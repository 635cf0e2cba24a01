/*
 * Forwards each received ie to nh0.a together with a stored ge, an int index and a long offset.
 * The two constructors differ only in parameter order, and that order sets mode.
 */
package paradise.dispatch2;

import yads.d03;
import yads.ge;
import yads.ie;
import yads.nh0;

public final class NotifyConsumer implements d03 {
    public final int mode;
    public final ge target;
    public final int index;
    public final long offset;

    /**
     * The (long, int) constructor sets mode 0, which later calls the nh0.a overload taking offset
     * before index.
     */
    public NotifyConsumer(ge target, long offset, int index) {
        this.mode = 0;
        this.target = target;
        this.offset = offset;
        this.index = index;
    }

    /**
     * The (int, long) constructor sets mode 1, which uses the overload taking index before offset.
     * Because overloads are chosen by argument types, swapping the argument order at a call site
     * changes which nh0.a runs.
     */
    public NotifyConsumer(ge target, int index, long offset) {
        this.mode = 1;
        this.target = target;
        this.index = index;
        this.offset = offset;
    }

    @Override
    public final void invoke(Object obj) {
        switch (mode) {
            case 0:
                nh0.a(target, offset, index, (ie) obj);
                return;
            default:
                nh0.a(target, index, offset, (ie) obj);
                return;
        }
    }
}

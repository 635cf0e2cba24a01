/*
 * Captures one target object and two ints. The method a forwards them with its argument to kp.a,
 * and invoke forwards them with an ie value to nh0.a, so the target must be a kp or a ge for the
 * method in use.
 */
package paradise.dispatch2;

import yads.d03;
import yads.ge;
import yads.ie;
import yads.kp;
import yads.nh0;
import yads.qy4;

public final class IndexedCallback implements qy4, d03 {
    public final Object target;
    public final int first;
    public final int second;

    public IndexedCallback(Object target, int first, int second) {
        this.target = target;
        this.first = first;
        this.second = second;
    }

    public int a(int i) {
        return ((kp) this.target).a(this.first, this.second, i);
    }

    @Override
    public void invoke(Object obj) {
        ge owner = (ge) this.target;
        int second = this.second;
        nh0.a(owner, this.first, second, (ie) obj);
    }
}

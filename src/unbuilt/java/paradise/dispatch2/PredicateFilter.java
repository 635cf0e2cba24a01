/*
 * A stateless predicate whose mode decides whether the argument is tested as a String or as a
 * Map.Entry by the matching pj0.a overload. The wrong type throws ClassCastException.
 */
package paradise.dispatch2;

import java.util.Map;

import yads.pj0;
import yads.q34;

public final class PredicateFilter implements q34 {
    public final int mode;

    public PredicateFilter(int mode) {
        this.mode = mode;
    }

    @Override
    public final boolean apply(Object obj) {
        switch (mode) {
            case 0:
                return pj0.a((String) obj);
            default:
                return pj0.a((Map.Entry) obj);
        }
    }
}

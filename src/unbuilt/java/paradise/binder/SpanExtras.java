/*
 * Holds a chain of key-value bindings in which each node keeps its own CompactMap and a link to a
 * parent that was frozen before the child was built. freeze may be called once per node. hasKey
 * and toString walk the chain from a node up through each parent. merge flattens two chains into
 * one new frozen node with no parent and rejects any key that is bound more than once across them.
 */
package paradise.binder;

import java.util.Iterator;
import java.util.Set;

import paradise.collection.CompactMap;
import paradise.sets.UniqueSets;
import paradise.util.Checks;

public abstract class SpanExtras {
    public static final SpanExtraKey ROOT_KEY = new SpanExtraKey();

    public final CompactMap bindings;
    public boolean frozen = false;
    public final SpanExtras parent;

    /**
     * Checks.checkState is given the parent's frozen flag, so a parent must be frozen first; a
     * null parent starts a new chain.
     */
    public SpanExtras(SpanExtras spanExtras, CompactMap map) {
        if (spanExtras != null) {
            Checks.checkState(spanExtras.frozen);
        }
        this.parent = spanExtras;
        this.bindings = map;
    }

    public static SpanExtras merge(SpanExtras spanExtras, SpanExtras spanExtras2) {
        // Calling getClass throws NullPointerException on a null argument before any comparison is
        // made.
        spanExtras.getClass();
        SpanExtras spanExtras3 = DefaultSpanExtras.EMPTY;
        if (spanExtras == spanExtras3) {
            return spanExtras2;
        }
        spanExtras2.getClass();
        if (spanExtras2 == spanExtras3) {
            return spanExtras;
        }
        Set<SpanExtras> extrasSet = UniqueSets.construct(2, spanExtras, spanExtras2);
        if (extrasSet.isEmpty()) {
            return spanExtras3;
        }
        // If both arguments end up as a single set element, that node is returned as it is.
        if (extrasSet.size() == 1) {
            return extrasSet.iterator().next();
        }
        // The first pass sums binding counts over every node in both chains to size the merged
        // map; a chain holding 2 and 1 bindings plus a lone node with 3 gives 6.
        Iterator<SpanExtras> it = extrasSet.iterator();
        int i = 0;
        while (it.hasNext()) {
            SpanExtras next = it.next();
            while (next != null) {
                i += next.bindings.count;
                next = next.parent;
            }
        }
        // When the chains hold no bindings at all, the shared empty instance is returned.
        if (i == 0) {
            return spanExtras3;
        }
        CompactMap merged = new CompactMap(i);
        Iterator<SpanExtras> it2 = extrasSet.iterator();
        while (it2.hasNext()) {
            SpanExtras next2 = it2.next();
            do {
                int i2 = 0;
                while (true) {
                    CompactMap current = next2.bindings;
                    if (i2 >= current.count) {
                        break;
                    }
                    // z is true when put returned null, and checkArgument gets it with the
                    // duplicate message, so a key already in merged from either chain or from an
                    // ancestor is reported.
                    boolean z = merged.put((SpanExtraKey) current.keyAt(i2), current.valueAt(i2)) == null;
                    Checks.checkArgument(current.keyAt(i2), "Duplicate bindings: %s", z);
                    i2++;
                }
                next2 = next2.parent;
            } while (next2 != null);
        }
        // The result has no parent and is frozen at once, so it can itself serve as a parent.
        return new DefaultSpanExtras(null, merged).freeze();
    }

    /**
     * Freezing an empty node that has a parent returns the parent instead, so callers must use the
     * returned node; a second call throws.
     */
    public final SpanExtras freeze() {
        if (!this.frozen) {
            this.frozen = true;
            return (this.parent == null || !this.bindings.isEmpty()) ? this : this.parent;
        }
        throw new IllegalStateException("Already frozen");
    }

    /**
     * Only ROOT_KEY is looked for, first in this node and then in each ancestor through recursion.
     */
    public final boolean hasKey() {
        if (this.bindings.containsKey(ROOT_KEY)) {
            return true;
        }
        SpanExtras spanExtras = this.parent;
        return spanExtras != null && spanExtras.hasKey();
    }

    @Override
    public final String toString() {
        // Prints values only, going from this node up to the root, with a trailing separator, e.g.
        // "SpanExtras<[a], [b], >".
        StringBuilder sb = new StringBuilder("SpanExtras<");
        SpanExtras spanExtras = this;
        while (spanExtras != null) {
            for (int i = 0; i < spanExtras.bindings.count; i++) {
                sb.append("[");
                sb.append(spanExtras.bindings.valueAt(i));
                sb.append("], ");
            }
            spanExtras = spanExtras.parent;
        }
        sb.append(">");
        return sb.toString();
    }
}

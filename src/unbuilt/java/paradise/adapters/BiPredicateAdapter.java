/*
 * Adapts a captured failable bi-predicate to the plain BiPredicate interface. Kind 0 casts the
 * target to the Functions variant, and any other kind casts it to the function-package
 * FailableBiPredicate. Both arguments are forwarded, and the delegate's boolean is returned
 * unchanged.
 */
package paradise.adapters;

import java.util.function.BiPredicate;

import org.apache.commons.lang3.Functions;
import org.apache.commons.lang3.function.Failable;
import org.apache.commons.lang3.function.FailableBiPredicate;

/**
 * Bi-predicate that delegates to a captured failable bi-predicate.
 *
 * <p>The {@code kind} discriminant selects which delegate method is called.
 */
public final class BiPredicateAdapter implements BiPredicate {
    private final Object target;
    private final int kind;

    public BiPredicateAdapter(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @SuppressWarnings({ "unchecked", "rawtypes" })
    @Override
    public final boolean test(Object a, Object b) {
        int kind = this.kind;
        switch (kind) {
        case 0: {
                return Functions.h((Functions.FailableBiPredicate) target, a, b);
            }
            // Every kind other than 0, negative ones included, reaches this branch.
            default: {
                return Failable.i((FailableBiPredicate) target, a, b);
            }
        }
    }
}

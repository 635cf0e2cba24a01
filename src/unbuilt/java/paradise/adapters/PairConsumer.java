package paradise.adapters;

import java.util.List;
import java.util.function.BiConsumer;

import org.apache.commons.lang3.ClassUtils;

/**
 * Two-argument consumer that delegates to a static or instance method.
 *
 * <p>The {@code kind} discriminant selects which delegate method is called.
 */
public final class PairConsumer implements BiConsumer {
    /**
     * 0 calls ClassUtils.a, 1 adds to a list, and any other value appends to a StringBuilder.
     */
    private final int kind;

    public PairConsumer(int kind) {
        this.kind = kind;
    }

    @SuppressWarnings("unchecked")
    @Override
    public final void accept(Object a, Object b) {
        int kind = this.kind;
        switch (kind) {
            case 0: {
                ClassUtils.a((Class) a, (Class) b);
                return;
            }
            case 1: {
                ((List) a).add(b);
                return;
            }
            default: {
                ((StringBuilder) a).append(b);
                return;
            }
        }
    }
}

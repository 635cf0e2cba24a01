package paradise.adapters;

import java.util.function.IntFunction;

import org.apache.commons.collections4.IteratorUtils;
import org.apache.commons.lang3.CharUtils;
import org.apache.commons.lang3.builder.ReflectionToStringBuilder;

/**
 * Int function that maps an {@code int} to an object through a static
 * method from Apache Commons.
 *
 * <p>The {@code kind} discriminant selects which delegate method is called.
 */
public final class IntMapper implements IntFunction {
    /**
     * Selects the delegate; any value other than 0 or 1 uses IteratorUtils.a.
     */
    private final int kind;

    public IntMapper(int kind) {
        this.kind = kind;
    }

    @SuppressWarnings("unchecked")
    @Override
    public final Object apply(int a) {
        int kind = this.kind;
        switch (kind) {
            case 0: {
                // The int argument is passed through unchanged.
                return CharUtils.a(a);
            }
            case 1: {
                return ReflectionToStringBuilder.a(a);
            }
            default: {
                return IteratorUtils.a(a);
            }
        }
    }
}

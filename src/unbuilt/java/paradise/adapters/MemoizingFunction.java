package paradise.adapters;

import java.util.function.Function;

import org.apache.commons.lang3.concurrent.Memoizer;

/**
 * Function adapter around a captured {@link java.util.function.Function}.
 *
 * <p>The {@code kind} discriminant selects the behaviour:
 * {@code 0} applies the function to an enum constant, default computes the
 * value through {@link Memoizer}.
 */
public final class MemoizingFunction implements Function {
    private final Function function;
    /**
     * 0 applies the function directly; any other value goes through Memoizer.c.
     */
    private final int kind;

    public MemoizingFunction(Function function, int kind) {
        this.kind = kind;
        this.function = function;
    }

    @SuppressWarnings("unchecked")
    @Override
    public final Object apply(Object input) {
        int kind = this.kind;
        switch (kind) {
            case 0: {
                // The cast rejects any input that is not an Enum before the function runs.
                return function.apply((Enum) input);
            }
            default: {
                return Memoizer.c(function, input);
            }
        }
    }
}

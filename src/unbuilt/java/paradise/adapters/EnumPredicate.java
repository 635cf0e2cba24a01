package paradise.adapters;

import java.util.function.Function;
import java.util.function.Predicate;

import org.apache.commons.lang3.EnumUtils;
import org.apache.commons.lang3.ThreadUtils;

/**
 * Predicate that tests a value against a captured name and function.
 *
 * <p>The {@code kind} discriminant selects which delegate method is called.
 */
public final class EnumPredicate implements Predicate {
    private final Function function;
    private final String name;
    /**
     * Set by the constructor overload: (name, function) gives 0, and (function, name) gives 1.
     */
    private final int kind;

    public EnumPredicate(String name, Function function) {
        this.kind = 0;
        this.name = name;
        this.function = function;
    }

    public EnumPredicate(Function function, String name) {
        this.kind = 1;
        this.function = function;
        this.name = name;
    }

    @SuppressWarnings("unchecked")
    @Override
    public final boolean test(Object a) {
        int kind = this.kind;
        switch (kind) {
            case 0: {
                // The argument must be an Enum, or test throws ClassCastException.
                return EnumUtils.c(name, this.function, (Enum) a);
            }
            default: {
                return ThreadUtils.b(this.function, name, a);
            }
        }
    }
}

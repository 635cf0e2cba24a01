package paradise.adapters;

import java.io.IOException;
import java.util.function.Supplier;

import org.apache.commons.lang3.Validate;
import org.apache.commons.logging.LogFactory;

/**
 * Supplier that passes two captured arguments to a static method from
 * Apache Commons Lang / Logging.
 *
 * <p>The {@code kind} discriminant selects which delegate method is called
 * and how the two arguments are passed.
 */
public final class TwoArgSupplier implements Supplier {
    private final Object first;
    private final Object second;
    /**
     * Selects the delegate and the argument order; any value above 3 uses LogFactory.a.
     */
    private final int kind;

    public TwoArgSupplier(Object first, Object second, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public final Object get() {
        int kind = this.kind;
        switch (kind) {
            case 0: {
                return Validate.b((String) first, (Object[]) second);
            }
            case 1: {
                return LogFactory.i((String) first, (IOException) second);
            }
            case 2: {
                // Arguments are passed in swapped order: the class loader comes first, then the
                // name.
                return LogFactory.w((ClassLoader) second, (String) first);
            }
            case 3: {
                return LogFactory.p(first, (ClassLoader) second);
            }
            default: {
                // Both captured values must have the cast types, or get throws ClassCastException.
                return LogFactory.a((Class) first, (SecurityException) second);
            }
        }
    }
}

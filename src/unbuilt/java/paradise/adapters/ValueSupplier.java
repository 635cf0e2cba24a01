package paradise.adapters;

import java.util.function.Supplier;

import org.apache.commons.lang3.SystemProperties;
import org.apache.commons.logging.LogFactory;

/**
 * Supplier that passes a fixed argument to a static method from
 * Apache Commons Lang / Logging.
 *
 * <p>The {@code kind} discriminant selects which delegate method is called.
 */
public final class ValueSupplier implements Supplier {
    /**
     * Selects the delegate; any value above 3 uses LogFactory.h.
     */
    private final int kind;
    private final String value;

    public ValueSupplier(String value, int kind) {
        this.kind = kind;
        this.value = value;
    }

    @Override
    public final Object get() {
        int kind = this.kind;
        switch (kind) {
            case 0: {
                // The same captured value is passed on every call, so results differ only if the
                // delegate's state changes.
                return SystemProperties.a(value);
            }
            case 1: {
                return LogFactory.B(value);
            }
            case 2: {
                return LogFactory.u(value);
            }
            case 3: {
                return LogFactory.j(value);
            }
            default: {
                return LogFactory.h(value);
            }
        }
    }
}

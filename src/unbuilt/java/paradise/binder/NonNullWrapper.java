/*
 * Holds one ValueSource and rejects null at construction, because Objects.requireNonNull throws
 * NullPointerException.
 */
package paradise.binder;

import java.util.Objects;

public final class NonNullWrapper {
    public final ValueSource value;

    public NonNullWrapper(ValueSource valueSource) {
        Objects.requireNonNull(valueSource);
        this.value = valueSource;
    }
}

/*
 * A Consumer whose behaviour depends on kind; every branch of accept ends by throwing instead of
 * returning.
 */
package paradise.binder;

import java.util.function.Consumer;

public final class ConsumerDispatch implements Consumer {
    public final int kind;

    public ConsumerDispatch(int kind) {
        this.kind = kind;
    }

    @Override
    public final void accept(Object obj) {
        // Kind 0 throws ClassCastException for any non-null input; every other kind throws what
        // HashUtils.castFailure returns.
        switch (this.kind) {
            case 0:
                if (obj == null) {
                    RegistryEntry entry = RegistryDefaults.DEFAULT_ENTRY;
                    throw null;
                }
                throw new ClassCastException();
            default:
                throw paradise.qi.HashUtils.castFailure(obj);
        }
    }
}

/*
 * Makes a new object on each newValue call, chosen by kind. Kinds 0, 1 and 2 give the three
 * backend classes, and any other value gives a ReferenceCounter.
 */
package paradise.binder;

public final class FactoryProvider extends UnsafeAccessor {
    public final int kind;

    public FactoryProvider(int n) {
        this.kind = n;
    }

    @Override
    public final Object newValue() {
        switch (this.kind) {
            case 1: {
                return new FallbackBackend();
            }
            case 0: {
                return new DefaultBackend();
            }
            case 2: {
                return new AlternateBackend();
            }
        }
        return new ReferenceCounter();
    }
}

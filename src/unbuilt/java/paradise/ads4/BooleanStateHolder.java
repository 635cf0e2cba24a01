/*
 * Wraps a BooleanSource so that any failure while reading or writing its flag reaches callers as a
 * single RemoteCallException.
 */
package paradise.ads4;

public final class BooleanStateHolder {
    public final BooleanSource delegate;

    public BooleanStateHolder(final BooleanSource delegate) {
        this.delegate = delegate;
    }

    public final boolean isEnabled() throws RemoteCallException {
        try {
            return this.delegate.getValue();
        }
        catch (Throwable error) {
            throw new RemoteCallException(error);
        }
    }

    public final void setEnabled(final boolean enabled) throws RemoteCallException {
        try {
            this.delegate.setValue(enabled);
        }
        catch (Throwable error) {
            throw new RemoteCallException(error);
        }
    }
}

/*
 * Mutable holder pairing a pending LogChannel, initially null, with a dirty flag, initially false.
 */
package paradise.binder;

public final class PendingState {
    public LogChannel pending = null;
    public boolean dirty = false;
}

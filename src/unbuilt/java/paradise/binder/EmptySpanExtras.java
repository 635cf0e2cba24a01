/*
 * Subclasses ResourceTracker with an onEnd override that does nothing.
 */
package paradise.binder;

public final class EmptySpanExtras extends ResourceTracker {
    @Override // paradise.binder.ResourceTracker
    public final void onEnd() {
    }
}

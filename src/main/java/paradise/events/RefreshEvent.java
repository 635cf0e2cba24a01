/*
 * Fieldless class whose instances differ from each other only by identity.
 */
package paradise.events;

public final class RefreshEvent {
    public RefreshEvent() {}
   
}

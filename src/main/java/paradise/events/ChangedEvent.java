/*
 * Holds no fields; only its type distinguishes one instance from others.
 */
package paradise.events;

public final class ChangedEvent { 
    public ChangedEvent() {}
   
}

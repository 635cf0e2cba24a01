/*
 * No fields at all, so every instance is equivalent to another.
 */
package paradise.events;

public final class UpdateSignal {
    public UpdateSignal() {}
   
}

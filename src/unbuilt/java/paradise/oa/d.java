/*
 * Subclass of c built from a message alone, never with a cause.
 */
package paradise.oa;

public final class d extends c {
    public d(String message) {
        super(message);
    }
}

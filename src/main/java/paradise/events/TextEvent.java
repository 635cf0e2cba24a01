/*
 * Wraps a single text string that cannot be reassigned after construction.
 */
package paradise.events;

public final class TextEvent {
    public final String text;
    public TextEvent(String text) {
        super();
        this.text = text;
    }
}

/*
 * Wraps one int value that is set once in the constructor.
 */
package paradise.events;

public final class ValueEvent {
    public final int value;
    public ValueEvent(int value) {
        super();
        this.value = value;
    }
}

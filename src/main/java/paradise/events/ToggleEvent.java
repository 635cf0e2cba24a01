/*
 * Immutable on/off value; the listeners here build it with false.
 */
package paradise.events;

public final class ToggleEvent {
    public final boolean enabled;
    public ToggleEvent(boolean enabled) {
        super();
        this.enabled = enabled;
    }
}

/*
 * Wraps one object so it can be passed around as an EventHandler whose get returns it; of rejects
 * null, while the constructor accepts it.
 */
package paradise.eventbus;

import paradise.inject.EventHandler;

public final class Holder implements EventHandler {

    public final Object value;

    public Holder(Object value) {
        this.value = value;
    }

    public static Holder of(Object instance) {
        if (instance == null) {
            throw new NullPointerException("instance cannot be null");
        }
        return new Holder(instance);
    }

    @Override
    public Object get() {
        return value;
    }

}

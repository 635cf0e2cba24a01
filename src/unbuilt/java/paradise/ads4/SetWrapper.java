/*
 * Listener group over a given set whose applyDefault passes the shared default action to
 * forEachListener.
 */
package paradise.ads4;

import java.util.Set;

public final class SetWrapper extends ListenerGroup {

    public void applyDefault() {
        forEachListener(ListenerActions.DEFAULT_ACTION);
    }

    public SetWrapper(final Set set) {
        super(set);
    }
}

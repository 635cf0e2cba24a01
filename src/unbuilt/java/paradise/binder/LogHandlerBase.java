/*
 * Base class whose publish does nothing and whose getters return shared default objects;
 * subclasses override what they need.
 */
package paradise.binder;

import java.util.logging.Level;

public abstract class LogHandlerBase {
    public void publish(String str, Level level, boolean z) {
    }

    public GridState getDefaultState() {
        return GridState.DEFAULT;
    }

    public FieldTable getDefaultFieldTable() {
        return DefaultFieldTable.INSTANCE;
    }
}

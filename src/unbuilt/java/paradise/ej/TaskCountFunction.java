/*
 * Returns the task count of the given BackgroundInitializer; any other object fails the cast with
 * ClassCastException.
 */
package paradise.ej;

import java.util.function.ToIntFunction;

import org.apache.commons.lang3.concurrent.BackgroundInitializer;

public final class TaskCountFunction implements ToIntFunction {
    @Override
    public final int applyAsInt(Object obj) {
        return ((BackgroundInitializer) obj).getTaskCount();
    }
}

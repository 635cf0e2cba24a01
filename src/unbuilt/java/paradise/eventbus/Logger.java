/*
 * Logging contract that takes a level and a message, optionally with a throwable.
 */
package paradise.eventbus;

import java.util.logging.Level;

public interface Logger {

    void log(Level level, String msg);

    void log(Level level, String msg, Throwable thrown);


}

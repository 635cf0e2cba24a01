/*
 * Calls AppDatabase.getInstance only for its side effect and discards the returned instance.
 */
package setup;

import com.garrorel.crossstitch.db.AppDatabase;

/** Makes sure what the browser reads at once (the database) is set up. */
public final class Initializer {
    public static void ensureInitialized() {
        AppDatabase.getInstance();
    }
}

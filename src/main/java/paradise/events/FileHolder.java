/*
 * Holds one File reference, set in the constructor and never reassigned.
 */
package paradise.events;

import java.io.File;

public final class FileHolder {
    public final File file;
    public FileHolder(File file) {
        super();
        this.file = file;
    }
}

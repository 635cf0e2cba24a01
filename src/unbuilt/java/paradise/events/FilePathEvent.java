package paradise.events;

import paradise.dg.Intrinsics;

public final class FilePathEvent {
    public final String filePath;
    public FilePathEvent(String filePath) {
        // Checks filePath under the name "filePath" before it is stored.
        Intrinsics.g(filePath, "filePath");
        this.filePath = filePath;
    }
}

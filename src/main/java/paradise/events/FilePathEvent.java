/*
 * Immutable path string; the constructor rejects a null path through Kotlin's parameter check
 * before storing it.
 */
package paradise.events;

import kotlin.jvm.internal.Intrinsics;

public final class FilePathEvent {
    public final String filePath;
    public FilePathEvent(String filePath) {
        Intrinsics.checkNotNullParameter(filePath, "filePath");
        this.filePath = filePath;
    }
}

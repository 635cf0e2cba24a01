/*
 * Immutable record of one remote folder with its name, path and file count. Equality and hashCode
 * use all three fields, so two folders with the same path but different counts are not equal.
 */
package paradise.cloud;

import kotlin.jvm.internal.Intrinsics;

public final class YandexDiskFolder {
    public final String name;
    public final String path;
    public final int filesCount;

    /**
     * Name and path must be non-null, or Kotlin's null check throws. filesCount is stored as
     * given, with no range check.
     */
    public YandexDiskFolder(String name, String path, int filesCount) {
        Intrinsics.checkNotNullParameter(name, "name");
        Intrinsics.checkNotNullParameter(path, "path");
        this.name = name;
        this.path = path;
        this.filesCount = filesCount;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof YandexDiskFolder)) {
            return false;
        }
        YandexDiskFolder yandexDiskFolder = (YandexDiskFolder) other;
        // Equal only when name, path and filesCount all match.
        return Intrinsics.areEqual(this.name, yandexDiskFolder.name) && Intrinsics.areEqual(this.path, yandexDiskFolder.path) && this.filesCount == yandexDiskFolder.filesCount;
    }

    @Override
    public final int hashCode() {
        // Computes (name·31 + path)·31 + filesCount, using the hash of each field. For example,
        // changing only filesCount by 1 changes the hash by exactly 1.
        return Integer.hashCode(this.filesCount) + ((this.name.hashCode() * 31 + this.path.hashCode()) * 31);
    }

    @Override
    public final String toString() {
        StringBuilder builder = new StringBuilder("YandexDiskFolder(name=").append(this.name).append(", path=").append(this.path).append(", filesCount=");
        return builder.append(this.filesCount).append(")").toString();
    }
}

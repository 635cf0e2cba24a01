/*
 * Immutable record of one remote file: name, path, size, modification value and md5 text. Equality
 * compares all five fields, and hashCode mixes them in the same order, so equal records hash
 * alike.
 */
package paradise.cloud;

import kotlin.jvm.internal.Intrinsics;

public final class YandexDiskFile {
    public final String name;
    public final String path;
    public final long size;
    public final long modified;
    public final String md5;

    /**
     * Kotlin's null check rejects a null name, path or md5 with an exception before anything is
     * stored. The primitive size and modified take any value, including negatives.
     */
    public YandexDiskFile(String name, String path, long size, long modified, String md5) {
        Intrinsics.checkNotNullParameter(name, "name");
        Intrinsics.checkNotNullParameter(path, "path");
        Intrinsics.checkNotNullParameter(md5, "md5");
        this.name = name;
        this.path = path;
        this.size = size;
        this.modified = modified;
        this.md5 = md5;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof YandexDiskFile)) {
            return false;
        }
        YandexDiskFile yandexDiskFile = (YandexDiskFile) other;
        // Fields are compared from cheapest mismatch onward, and the first difference ends the
        // check. The two longs use plain ==.
        return Intrinsics.areEqual(this.name, yandexDiskFile.name) && Intrinsics.areEqual(this.path, yandexDiskFile.path) && this.size == yandexDiskFile.size && this.modified == yandexDiskFile.modified && Intrinsics.areEqual(this.md5, yandexDiskFile.md5);
    }

    @Override
    public final int hashCode() {
        // Same as ((((name·31 + path)·31 + size)·31 + modified)·31) + md5, with each field
        // replaced by its hash. Each earlier field ends up multiplied by a further power of 31, so
        // swapped name and path values give different hashes.
        return this.md5.hashCode() + ((((this.name.hashCode() * 31 + this.path.hashCode()) * 31 + Long.hashCode(this.size)) * 31) + Long.hashCode(this.modified)) * 31;
    }

    @Override
    public final String toString() {
        StringBuilder builder = new StringBuilder("YandexDiskFile(name=").append(this.name).append(", path=").append(this.path).append(", size=");
        builder.append(this.size);
        builder.append(", modified=").append(this.modified).append(", md5=");
        return builder.append(this.md5).append(")").toString();
    }
}

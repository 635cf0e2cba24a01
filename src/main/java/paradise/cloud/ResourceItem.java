/*
 * Describes one resource entry with name, path, type, modified, size and md5. Every field falls
 * back to an empty string or 0 when the serializer did not see it. ResourceItemSerializer fills
 * the seen bitmask and calls the constructor. The same defaults decide which fields the serializer
 * omits when writing. equals, hashCode and toString cover all six fields in that order.
 */
package paradise.cloud;

import kotlin.jvm.internal.Intrinsics;

public final class ResourceItem {
    public static final ResourceItemCompanion Companion;
    public final String md5;
    public final String modified;
    public final String name;
    public final String path;
    public final long size;
    public final String type;

    static {
        Companion = new ResourceItemCompanion();
    }

    /**
     * Each bit of seen guards one field: name 1, path 2, type 4, modified 8, size 16, md5 32. For
     * example, seen 19 (16+2+1) keeps name, path and size as passed, and sets type, modified and
     * md5 to "". The constructor never throws for missing fields.
     */
    public ResourceItem(int seen, String name, String path, String type, String modified, long size, String md5) {
        if ((seen & 1) == 0) {
            this.name = "";
        } else {
            this.name = name;
        }
        if ((seen & 2) == 0) {
            this.path = "";
        } else {
            this.path = path;
        }
        if ((seen & 4) == 0) {
            this.type = "";
        } else {
            this.type = type;
        }
        if ((seen & 8) == 0) {
            this.modified = "";
        } else {
            this.modified = modified;
        }
        if ((seen & 16) == 0) {
            this.size = 0;
        } else {
            this.size = size;
        }
        if ((seen & 32) == 0) {
            this.md5 = "";
        } else {
            this.md5 = md5;
        }
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ResourceItem)) {
            return false;
        }
        ResourceItem resourceItem = (ResourceItem) obj;
        if (!Intrinsics.areEqual(this.name, resourceItem.name)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.path, resourceItem.path)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.type, resourceItem.type)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.modified, resourceItem.modified)) {
            return false;
        }
        if (this.size != resourceItem.size) {
            return false;
        }
        if (!Intrinsics.areEqual(this.md5, resourceItem.md5)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Folds the fields as ((((name*31+path)*31+type)*31+modified)*31+hash(size))*31. md5's
        // hash is then added on the next line, giving the usual 31-multiplier chain over all six
        // fields.
        int hashWithLong = ((((((this.name.hashCode() * 31 + this.path.hashCode()) * 31) + this.type.hashCode()) * 31 + this.modified.hashCode()) * 31) + Long.hashCode(this.size)) * 31;
        return this.md5.hashCode() + hashWithLong;
    }

    @Override
    public final String toString() {
        StringBuilder builder = new StringBuilder("ResourceItem(name=").append(this.name).append(", path=").append(this.path).append(", type=");
        builder.append(this.type).append(", modified=").append(this.modified).append(", size=");
        builder.append(this.size);
        builder.append(", md5=");
        builder.append(this.md5);
        builder.append(")");
        String result = builder.toString();
        return result;
    }
}

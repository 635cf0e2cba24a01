/*
 * Wraps the EmbeddedResourceList found under the "_embedded" key. It falls back to an empty
 * embedded list when that key is absent. ResourceListResponseSerializer supplies the seen bitmask
 * to the constructor. Equality and hashing both reduce to the wrapped items list.
 */
package paradise.cloud;

import kotlin.jvm.internal.Intrinsics;

public final class ResourceListResponse {
    public static final ResourceListResponseCompanion Companion;
    public final EmbeddedResourceList embedded;

    static {
        Companion = new ResourceListResponseCompanion();
    }

    /**
     * Bit 0 of seen tells whether "_embedded" was decoded. When it is clear, a new
     * EmbeddedResourceList with an empty items list is created.
     */
    public ResourceListResponse(int seen, EmbeddedResourceList embeddedResourceList) {
        if ((seen & 1) == 0) {
            this.embedded = new EmbeddedResourceList();
        } else {
            this.embedded = embeddedResourceList;
        }
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ResourceListResponse)) {
            return false;
        }
        ResourceListResponse resourceListResponse = (ResourceListResponse) obj;
        if (!Intrinsics.areEqual(this.embedded, resourceListResponse.embedded)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Hashes embedded.items directly. This matches equals, because EmbeddedResourceList
        // equality itself compares only items, and it gives the same number as
        // embedded.hashCode().
        int hash = this.embedded.items.hashCode();
        return hash;
    }

    @Override
    public final String toString() {
        return "ResourceListResponse(embedded=" + this.embedded + ")";
    }
}

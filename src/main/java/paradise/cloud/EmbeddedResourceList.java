/*
 * Holds the list of ResourceItem objects decoded under "items". The list defaults to an empty list
 * whenever the element is absent, so items is not left null by a missing key. The static
 * serializers array supplies the list serializer lazily to EmbeddedResourceListSerializer. The
 * no-argument constructor builds the default value that ResourceListResponse and its serializer
 * use.
 */
package paradise.cloud;

import java.util.List;

import kotlinx.serialization.internal.ArrayListSerializer;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.collections.EmptyList;

public final class EmbeddedResourceList {
    public static final EmbeddedResourceListCompanion Companion;
    /**
     * Index 0 holds the list serializer. EmbeddedResourceListSerializer reads it both for
     * childSerializers and for decoding and encoding the items element.
     */
    public static final Lazy[] serializers;
    public final List items;

    static {
        // With PUBLICATION, concurrent first accesses may each run the initializer, but all
        // callers then see the first value that was published.
        LazyThreadSafetyMode lazyThreadSafetyMode = LazyThreadSafetyMode.PUBLICATION;
        // the serializer of the items list is created lazily
        serializers = new Lazy[]{LazyKt.lazy(lazyThreadSafetyMode, () -> new ArrayListSerializer(ResourceItemSerializer.INSTANCE))};
        Companion = new EmbeddedResourceListCompanion();
    }

    /**
     * Used as the default value: ResourceListResponse builds one when "_embedded" is missing, and
     * ResourceListResponseSerializer compares against one to decide whether to skip the element.
     */
    public EmbeddedResourceList() {
        EmptyList emptyList = EmptyList.INSTANCE;
        this.items = emptyList;
    }

    /**
     * Bit 0 of seen tells whether "items" was decoded. For example, seen 0 yields
     * EmptyList.INSTANCE and ignores list, while seen 1 stores list as given.
     */
    public EmbeddedResourceList(int seen, List list) {
        if ((seen & 1) == 0) {
            this.items = EmptyList.INSTANCE;
        } else {
            this.items = list;
        }
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof EmbeddedResourceList)) {
            return false;
        }
        EmbeddedResourceList embeddedResourceList = (EmbeddedResourceList) obj;
        if (!Intrinsics.areEqual(this.items, embeddedResourceList.items)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Uses the items list hash only, matching equals, which also compares items alone.
        int hash = this.items.hashCode();
        return hash;
    }

    @Override
    public final String toString() {
        return "EmbeddedResourceList(items=" + this.items + ")";
    }
}

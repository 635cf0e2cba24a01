/*
 * Returns the shared ResourceItemSerializer singleton for ResourceItem.Companion.
 */
package paradise.cloud;

import kotlinx.serialization.KSerializer;

public final class ResourceItemCompanion {
    public final KSerializer serializer() {
        return ResourceItemSerializer.INSTANCE;
    }
}

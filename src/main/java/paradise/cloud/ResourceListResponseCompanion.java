/*
 * Returns the shared ResourceListResponseSerializer singleton for ResourceListResponse.Companion.
 */
package paradise.cloud;

import kotlinx.serialization.KSerializer;

public final class ResourceListResponseCompanion {
    public final KSerializer serializer() {
        return ResourceListResponseSerializer.INSTANCE;
    }
}

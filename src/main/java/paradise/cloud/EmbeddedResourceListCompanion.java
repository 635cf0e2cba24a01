/*
 * Returns the shared EmbeddedResourceListSerializer singleton for EmbeddedResourceList.Companion.
 */
package paradise.cloud;

import kotlinx.serialization.KSerializer;

public final class EmbeddedResourceListCompanion {
    public final KSerializer serializer() {
        return EmbeddedResourceListSerializer.INSTANCE;
    }
}

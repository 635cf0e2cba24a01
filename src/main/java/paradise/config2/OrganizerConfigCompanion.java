/*
 * Hands out the single OrganizerConfigSerializer instance that encodes and decodes
 * OrganizerConfig.
 */
package paradise.config2;

import kotlinx.serialization.KSerializer;

public final class OrganizerConfigCompanion {
    public final KSerializer serializer() {
        return OrganizerConfigSerializer.INSTANCE;
    }
}

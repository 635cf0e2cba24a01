/*
 * Returns AppConfig's serializer, always the single shared AppConfigSerializer instance.
 */
package paradise.config2;

import kotlinx.serialization.KSerializer;

public final class AppConfigCompanion {
    public final KSerializer<AppConfig> serializer() {
        return AppConfigSerializer.INSTANCE;
    }
}

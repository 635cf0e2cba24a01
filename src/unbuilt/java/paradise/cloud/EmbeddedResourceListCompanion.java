package paradise.cloud;

import paradise.zg.KSerializer;

public final class EmbeddedResourceListCompanion {
    public final KSerializer serializer() {
        return EmbeddedResourceListSerializer.INSTANCE;
    }
}

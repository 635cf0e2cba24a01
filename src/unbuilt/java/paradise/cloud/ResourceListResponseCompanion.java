package paradise.cloud;

import paradise.zg.KSerializer;

public final class ResourceListResponseCompanion {
    public final KSerializer serializer() {
        return ResourceListResponseSerializer.INSTANCE;
    }
}

package paradise.cloud;

import paradise.zg.KSerializer;

public final class ResourceItemCompanion {
    public final KSerializer serializer() {
        return ResourceItemSerializer.INSTANCE;
    }
}

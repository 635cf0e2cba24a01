package paradise.cloud;

import paradise.zg.KSerializer;

public final class TestMetaFileCompanion {
    public final KSerializer serializer() {
        return TestMetaFileSerializer.INSTANCE;
    }
}

/*
 * Returns the shared TestMetaFileSerializer singleton for TestMetaFile.Companion.
 */
package paradise.cloud;

import kotlinx.serialization.KSerializer;

public final class TestMetaFileCompanion {
    public final KSerializer serializer() {
        return TestMetaFileSerializer.INSTANCE;
    }
}

/*
 * Hands out the shared UploadLinkResponseSerializer instance for converting UploadLinkResponse.
 */
package paradise.cloud;

import kotlinx.serialization.KSerializer;

public final class UploadLinkResponseCompanion {
    public final KSerializer serializer() {
        return UploadLinkResponseSerializer.INSTANCE;
    }
}

/*
 * Returns the shared DownloadLinkResponseSerializer singleton for DownloadLinkResponse.Companion.
 */
package paradise.cloud;

import kotlinx.serialization.KSerializer;

public final class DownloadLinkResponseCompanion {
    public final KSerializer serializer() {
        return DownloadLinkResponseSerializer.INSTANCE;
    }
}

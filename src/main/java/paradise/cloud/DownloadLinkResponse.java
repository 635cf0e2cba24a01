/*
 * Carries the single href string read by DownloadLinkResponseSerializer. The constructor receives
 * that serializer's bitmask of fields it saw and refuses to build an object without href. The
 * static Companion hands out the same serializer. equals, hashCode and toString depend on href
 * alone.
 */
package paradise.cloud;

import kotlin.jvm.internal.Intrinsics;
import kotlinx.serialization.internal.PluginExceptionsKt;

public final class DownloadLinkResponse {
    public static final DownloadLinkResponseCompanion Companion;
    public final String href;

    static {
        Companion = new DownloadLinkResponseCompanion();
    }

    /**
     * Bit 0 of seen marks href as decoded. When it is clear, throwMissingFieldException raises the
     * missing-field error against the serializer's descriptor, so the throw null after it is never
     * reached.
     */
    public DownloadLinkResponse(int seen, String href) {
        if (1 != (seen & 1)) {
            PluginExceptionsKt.throwMissingFieldException(seen, 1, DownloadLinkResponseSerializer.INSTANCE.getDescriptor());
            throw null;
        }
        this.href = href;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof DownloadLinkResponse)) {
            return false;
        }
        DownloadLinkResponse downloadLinkResponse = (DownloadLinkResponse) obj;
        if (!Intrinsics.areEqual(this.href, downloadLinkResponse.href)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return this.href.hashCode();
    }

    @Override
    public final String toString() {
        return "DownloadLinkResponse(href=" + this.href + ")";
    }
}

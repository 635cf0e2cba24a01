/*
 * Immutable result holding the href of an upload link, built by its generated serializer from a
 * bitmask of the fields that were read. Its companion returns that serializer, and equality,
 * hashing and text use href alone.
 */
package paradise.cloud;

import kotlin.jvm.internal.Intrinsics;
import kotlinx.serialization.internal.PluginExceptionsKt;

public final class UploadLinkResponse {
    public static final UploadLinkResponseCompanion Companion = new UploadLinkResponseCompanion();
    public final String href;

    /**
     * Bit 0 of seen is set when href was present in the input. With seen = 1 the href is stored.
     * With seen = 0, throwMissingFieldException reports href as missing against the serializer's
     * descriptor, so no object is built.
     */
    public UploadLinkResponse(int seen, String href) {
        if (1 == (seen & 1)) {
            this.href = href;
        } else {
            PluginExceptionsKt.throwMissingFieldException(seen, 1, UploadLinkResponseSerializer.INSTANCE.getDescriptor());
            throw null;
        }
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof UploadLinkResponse)) {
            return false;
        }
        // Two responses are equal when their hrefs are equal. Intrinsics.areEqual also treats two
        // nulls as equal.
        return Intrinsics.areEqual(this.href, ((UploadLinkResponse) other).href);
    }

    @Override
    public final int hashCode() {
        return this.href.hashCode();
    }

    @Override
    public final String toString() {
        return "UploadLinkResponse(href=" + this.href + ")";
    }
}

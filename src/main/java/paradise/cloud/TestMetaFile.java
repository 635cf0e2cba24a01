/*
 * Holds a record of app, type, createdAt and localRoot. All four fields are mandatory when it is
 * decoded. The one-argument constructor fills app, type and localRoot with fixed strings and takes
 * only the time, while the four-field constructor is the one TestMetaFileSerializer calls with its
 * seen bitmask. equals, hashCode and toString cover all four fields.
 */
package paradise.cloud;

import kotlin.jvm.internal.Intrinsics;
import kotlinx.serialization.internal.PluginExceptionsKt;

public final class TestMetaFile {
    public static final TestMetaFileCompanion Companion;
    public final String app;
    public final long createdAt;
    public final String localRoot;
    public final String type;

    static {
        Companion = new TestMetaFileCompanion();
    }

    /**
     * Only createdAt varies between instances built this way. The other three fields are the same
     * constants every time.
     */
    public TestMetaFile(long createdAt) {
        this.app = "CrossStitchParadise";
        this.type = "sync-test";
        this.createdAt = createdAt;
        this.localRoot = "CrossStitch";
    }

    /**
     * The mask 15 requires all four bits: app 1, type 2, createdAt 4, localRoot 8. For example,
     * seen 7 (no localRoot) gives 7 != 15 and throws the missing-field error. Parameters come in
     * the order createdAt, app, type, localRoot, which differs from the element order.
     */
    public TestMetaFile(int seen, long createdAt, String app, String type, String localRoot) {
        if (15 != (seen & 15)) {
            PluginExceptionsKt.throwMissingFieldException(seen, 15, TestMetaFileSerializer.INSTANCE.getDescriptor());
            throw null;
        }
        this.app = app;
        this.type = type;
        this.createdAt = createdAt;
        this.localRoot = localRoot;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof TestMetaFile)) {
            return false;
        }
        TestMetaFile testMetaFile = (TestMetaFile) obj;
        if (!Intrinsics.areEqual(this.app, testMetaFile.app)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.type, testMetaFile.type)) {
            return false;
        }
        if (this.createdAt != testMetaFile.createdAt) {
            return false;
        }
        if (!Intrinsics.areEqual(this.localRoot, testMetaFile.localRoot)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Folds ((app*31+type)*31+hash(createdAt))*31, and the next line adds localRoot's hash.
        int hashWithLong = (((this.app.hashCode() * 31 + this.type.hashCode()) * 31) + Long.hashCode(this.createdAt)) * 31;
        return this.localRoot.hashCode() + hashWithLong;
    }

    @Override
    public final String toString() {
        StringBuilder builder = new StringBuilder("TestMetaFile(app=").append(this.app).append(", type=").append(this.type).append(", createdAt=");
        builder.append(this.createdAt);
        builder.append(", localRoot=");
        builder.append(this.localRoot);
        builder.append(")");
        return builder.toString();
    }
}

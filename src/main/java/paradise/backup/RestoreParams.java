/*
 * Immutable value holder that pairs a pattern's PatternInfo with its pattern file and hvn file. It
 * gives value-based equality, a hash and a text form, all built from those three fields.
 */
package paradise.backup;

import com.garrorel.crossstitch.db.PatternInfo;

import java.io.File;

public final class RestoreParams {
    public final PatternInfo fileInfo;
    public final File patternFile;
    public final File hvnFile;

    public RestoreParams(PatternInfo fileInfo, File patternFile, File hvnFile) {
        this.fileInfo = fileInfo;
        this.patternFile = patternFile;
        this.hvnFile = hvnFile;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof RestoreParams)) {
            return false;
        }
        RestoreParams restoreParams = (RestoreParams) obj;
        // Intrinsics.areEqual tolerates null, so two instances are equal exactly when each field
        // pair is either null on both sides or equal.
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.fileInfo, restoreParams.fileInfo) || !kotlin.jvm.internal.Intrinsics.areEqual(this.patternFile, restoreParams.patternFile) || !kotlin.jvm.internal.Intrinsics.areEqual(this.hvnFile, restoreParams.hvnFile)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Combines the field hashes as (fileInfo*31 + patternFile)*31 + hvnFile, so equal objects
        // hash equally; for example, hashes 1, 2 and 3 give (31+2)*31+3 = 1026.
        return this.hvnFile.hashCode() + ((this.patternFile.hashCode() + (this.fileInfo.hashCode() * 31)) * 31);
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("BackupProgressParams(fileInfo=");
        sb.append(this.fileInfo);
        sb.append(", patternFile=");
        sb.append(this.patternFile);
        sb.append(", hvnFile=");
        sb.append(this.hvnFile);
        sb.append(")");
        return sb.toString();
    }
}

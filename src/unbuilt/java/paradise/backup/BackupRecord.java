/*
 * Immutable record that ties a pattern file to the file it came from and to a list of its backup
 * files. It gives field-wise equality, a hash and a readable text form.
 */
package paradise.backup;

import java.io.File;
import java.util.List;

public final class BackupRecord {
    public final File patternFile;
    public final File sourcePatternFile;
    public final List backupFiles;

    public BackupRecord(File patternFile, File sourcePatternFile, List backupFiles) {
        // Only patternFile is passed to k.g, with its parameter name, before any field is set; the
        // other two arguments are stored as given.
        paradise.dg.k.g(patternFile, "patternFile");
        this.patternFile = patternFile;
        this.sourcePatternFile = sourcePatternFile;
        this.backupFiles = backupFiles;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof BackupRecord)) {
            return false;
        }
        BackupRecord backupRecord = (BackupRecord) obj;
        // Fields are compared in declaration order through k.c, and the first pair that differs
        // ends the check with false.
        if (!paradise.dg.k.c(this.patternFile, backupRecord.patternFile) || !paradise.dg.k.c(this.sourcePatternFile, backupRecord.sourcePatternFile) || !paradise.dg.k.c(this.backupFiles, backupRecord.backupFiles)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Computed as (patternFile*31 + sourcePatternFile)*31 + backupFiles, where the list's hash
        // depends on its elements and their order.
        return this.backupFiles.hashCode() + ((this.sourcePatternFile.hashCode() + (this.patternFile.hashCode() * 31)) * 31);
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("BackupRecord(patternFile=");
        sb.append(this.patternFile);
        sb.append(", sourcePatternFile=");
        sb.append(this.sourcePatternFile);
        sb.append(", backupFiles=");
        sb.append(this.backupFiles);
        sb.append(")");
        return sb.toString();
    }
}

package paradise.backup;

import java.io.File;

import paradise.fragments.SpecialEffectsUtils;
import paradise.qi.HashUtils;

/**
 * Comparator2 case 3 passes the times of these in swapped order.
 */
public final class BackupViewModel {
    public final File progressFile;
    public final double progress;
    public final long time;
    public final File patternFile;

    public BackupViewModel(File progressFile, double progress, long time, File patternFile) {
        this.progressFile = progressFile;
        this.progress = progress;
        this.time = time;
        this.patternFile = patternFile;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof BackupViewModel)) {
            return false;
        }
        BackupViewModel backupViewModel = (BackupViewModel) obj;
        // Double.compare makes NaN equal NaN and 0.0 differ from -0.0, matching Double.hashCode.
        if (!paradise.dg.k.c(this.progressFile, backupViewModel.progressFile) || Double.compare(this.progress, backupViewModel.progress) != 0 || this.time != backupViewModel.time || !paradise.dg.k.c(this.patternFile, backupViewModel.patternFile)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // progressFile and patternFile are dereferenced, so both must be non-null to hash.
        return this.patternFile.hashCode() + SpecialEffectsUtils.hashWithLong((Double.hashCode(this.progress) + this.progressFile.hashCode() * 31) * 31, 31, this.time);
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("ProgressBackup(progressFile=");
        sb.append(this.progressFile);
        sb.append(", progress=");
        sb.append(this.progress);
        HashUtils.appendField(sb, ", time=", this.time, ", patternFile=");
        sb.append(this.patternFile);
        sb.append(")");
        return sb.toString();
    }
}

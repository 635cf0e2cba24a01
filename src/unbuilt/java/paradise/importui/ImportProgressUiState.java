/*
 * Holds an immutable snapshot of the backup-import screen: the process list, the backup file and
 * pattern names, option flags, backup dimensions, progress and an optional preview bitmap. Changes
 * go through copyWith, which builds a new instance from an old one and a bitmask, and callers such
 * as ImportProgressCallback swap the result into a state flow. equals, hashCode and toString give
 * value semantics over all twelve fields.
 */
package paradise.importui;

import android.graphics.Bitmap;

import java.util.List;

import paradise.billing.ArraysUtils;
import paradise.dg.Intrinsics;
import paradise.m6.DataClassUtils;
import paradise.qi.HashUtils;
import paradise.ads4.LayoutInflater2;

public final class ImportProgressUiState {
    public final double backupProgress;
    public final String backupFileName;
    public final String patternName;
    public final int backupWidth;
    public final int backupHeight;
    public final boolean loadingProgress;
    public final boolean forceRestorePatternFile;
    public final boolean deleteBackupFile;
    public final boolean isInvalidProgressFile;
    public final boolean isSagaProgress;
    public final Bitmap patternPreview;
    /**
     * The only argument the constructor passes to checkNotNullParameter; every other reference
     * field is stored as given.
     */
    public final List processes;

    public ImportProgressUiState(List processes, String backupFileName, boolean forceRestorePatternFile, boolean deleteBackupFile, String patternName, boolean loadingProgress, boolean isSagaProgress, boolean isInvalidProgressFile, int backupWidth, int backupHeight, double backupProgress, Bitmap patternPreview) {
        Intrinsics.checkNotNullParameter(processes, "processes");
        this.processes = processes;
        this.backupFileName = backupFileName;
        this.forceRestorePatternFile = forceRestorePatternFile;
        this.deleteBackupFile = deleteBackupFile;
        this.patternName = patternName;
        this.loadingProgress = loadingProgress;
        this.isSagaProgress = isSagaProgress;
        this.isInvalidProgressFile = isInvalidProgressFile;
        this.backupWidth = backupWidth;
        this.backupHeight = backupHeight;
        this.backupProgress = backupProgress;
        this.patternPreview = patternPreview;
    }

    /**
     * In changedKey a set bit means keep the old instance's field and a clear bit means take the
     * argument: 1 processes, 4 forceRestorePatternFile, 8 deleteBackupFile, 32 loadingProgress, 64
     * isSagaProgress, 128 isInvalidProgressFile, 256 width, 512 height, 1024 progress, 2048
     * preview. For example, 4087 has every bit up to 2048 set except 8, so only deleteBackupFile
     * changes.
     */
    public static ImportProgressUiState copyWith(ImportProgressUiState instance, List processes, boolean forceRestorePatternFile, boolean deleteBackupFile, boolean loadingProgress, boolean isSagaProgress, int backupWidth, int backupHeight, double backupProgress, Bitmap patternPreview, int changedKey) {
        List processes2;
        boolean forceRestorePatternFile2;
        boolean deleteBackupFile2;
        boolean loadingProgress2;
        boolean isSagaProgress2;
        boolean isInvalidProgress;
        int backupWidth2;
        int backupHeight2;
        double backupProgress2;
        Bitmap patternPreview2;
        if ((changedKey & 1) != 0) {
            processes2 = instance.processes;
        } else {
            processes2 = processes;
        }
        // Bits 2 and 16 are never tested, so backupFileName and patternName are always copied
        // unchanged; no argument carries them.
        String str = instance.backupFileName;
        if ((changedKey & 4) != 0) {
            forceRestorePatternFile2 = instance.forceRestorePatternFile;
        } else {
            forceRestorePatternFile2 = forceRestorePatternFile;
        }
        if ((changedKey & 8) != 0) {
            deleteBackupFile2 = instance.deleteBackupFile;
        } else {
            deleteBackupFile2 = deleteBackupFile;
        }
        String str2 = instance.patternName;
        if ((changedKey & 32) != 0) {
            loadingProgress2 = instance.loadingProgress;
        } else {
            loadingProgress2 = loadingProgress;
        }
        if ((changedKey & 64) != 0) {
            isSagaProgress2 = instance.isSagaProgress;
        } else {
            isSagaProgress2 = isSagaProgress;
        }
        // No argument carries isInvalidProgressFile either: when bit 128 is clear, the field is
        // set to true instead of taking a passed value.
        if ((changedKey & 128) != 0) {
            isInvalidProgress = instance.isInvalidProgressFile;
        } else {
            isInvalidProgress = true;
        }
        if ((changedKey & 256) != 0) {
            backupWidth2 = instance.backupWidth;
        } else {
            backupWidth2 = backupWidth;
        }
        if ((changedKey & 512) != 0) {
            backupHeight2 = instance.backupHeight;
        } else {
            backupHeight2 = backupHeight;
        }
        if ((changedKey & 1024) != 0) {
            backupProgress2 = instance.backupProgress;
        } else {
            backupProgress2 = backupProgress;
        }
        if ((changedKey & 2048) != 0) {
            patternPreview2 = instance.patternPreview;
        } else {
            patternPreview2 = patternPreview;
        }
        // Runs after the mask, so a null processes argument, as ImportProgressCallback passes,
        // reaches the check only when bit 1 is clear and the argument is actually used.
        Intrinsics.checkNotNullParameter(processes2, "processes");
        return new ImportProgressUiState(processes2, str, forceRestorePatternFile2, deleteBackupFile2, str2, loadingProgress2, isSagaProgress2, isInvalidProgress, backupWidth2, backupHeight2, backupProgress2, patternPreview2);
    }

    @Override
    public final boolean equals(Object other) {
        boolean z;
        if (this == other) {
            return true;
        }
        if (!(other instanceof ImportProgressUiState)) {
            return false;
        }
        ImportProgressUiState other2 = (ImportProgressUiState) other;
        if (!Intrinsics.areEqual(this.processes, other2.processes)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.backupFileName, other2.backupFileName)) {
            return false;
        }
        if (this.forceRestorePatternFile != other2.forceRestorePatternFile) {
            return false;
        }
        if (this.deleteBackupFile != other2.deleteBackupFile) {
            return false;
        }
        if (!Intrinsics.areEqual(this.patternName, other2.patternName)) {
            return false;
        }
        if (this.loadingProgress != other2.loadingProgress) {
            return false;
        }
        if (this.isSagaProgress != other2.isSagaProgress) {
            return false;
        }
        if (this.isInvalidProgressFile != other2.isInvalidProgressFile) {
            return false;
        }
        if (this.backupWidth != other2.backupWidth) {
            return false;
        }
        if (this.backupHeight != other2.backupHeight) {
            return false;
        }
        // Double.compare treats NaN as equal to NaN and 0.0 as different from -0.0, in line with
        // the Double.hashCode used in hashCode.
        if (Double.compare(this.backupProgress, other2.backupProgress) != 0) {
            z = false;
        } else {
            z = true;
        }
        if (!z) {
            return false;
        }
        if (!Intrinsics.areEqual(this.patternPreview, other2.patternPreview)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        int hashCode;
        // Folds each field into the hash with multiplier 31, in the same order as the constructor
        // parameters.
        int hash = DataClassUtils.mixBoolean(DataClassUtils.mixBoolean(DataClassUtils.mixBoolean(LayoutInflater2.mixString(DataClassUtils.mixBoolean(DataClassUtils.mixBoolean(LayoutInflater2.mixString(this.processes.hashCode() * 31, 31, this.backupFileName), 31, this.forceRestorePatternFile), 31, this.deleteBackupFile), 31, this.patternName), 31, this.loadingProgress), 31, this.isSagaProgress), 31, this.isInvalidProgressFile);
        int widthHash = HashUtils.mixInt(this.backupWidth, hash, 31);
        int heightHash = HashUtils.mixInt(this.backupHeight, widthHash, 31);
        int hashCode4 = (Double.hashCode(this.backupProgress) + heightHash) * 31;
        Bitmap bitmap = this.patternPreview;
        // A null preview adds 0 to the hash.
        if (bitmap == null) {
            hashCode = 0;
        } else {
            hashCode = bitmap.hashCode();
        }
        return hashCode4 + hashCode;
    }

    @Override
    public final String toString() {
        // Lists the fields in constructor order in the ImportProgressUiState(field=value, ...)
        // form; each helper call appends two values with the given label text between and after
        // them.
        StringBuilder sb = new StringBuilder();
        sb.append("ImportProgressUiState(processes=");
        sb.append(this.processes);
        sb.append(", backupFileName=");
        sb.append(this.backupFileName);
        sb.append(", forceRestorePatternFile=");
        ArraysUtils.appendBooleanPair(sb, this.forceRestorePatternFile, ", deleteBackupFile=", this.deleteBackupFile, ", patternName=");
        sb.append(this.patternName);
        sb.append(", loadingProgress=");
        sb.append(this.loadingProgress);
        sb.append(", isSagaProgress=");
        ArraysUtils.appendBooleanPair(sb, this.isSagaProgress, ", isInvalidProgressFile=", this.isInvalidProgressFile, ", backupWidth=");
        DataClassUtils.appendIntPair(sb, this.backupWidth, ", backupHeight=", this.backupHeight, ", backupProgress=");
        sb.append(this.backupProgress);
        sb.append(", patternPreview=");
        sb.append(this.patternPreview);
        sb.append(")");
        return sb.toString();
    }
}

/*
 * Immutable description of one backup file for display: the file and its name, source path, last
 * progress and its date, a records count, two not-exists flags, and an optional preview Bitmap and
 * PatternInfo. equals compares every field, and hashCode folds them in the same order. A null
 * date, preview or pattern info adds 0 to the hash.
 */
package paradise.backup3;

import android.graphics.Bitmap;

import com.garrorel.crossstitch.db.PatternInfo;

import java.io.File;
import java.util.Date;

import paradise.dg.k;
import paradise.ads4.bs0;

public final class BackupRecordUiState {
    public final File file;
    public final String fileName;
    public final String sourcePath;
    public final double lastProgress;
    public final int records;
    public final Date lastProgressDate;
    public final boolean sourceFileNotExists;
    public final boolean patternFileNotExists;
    public final Bitmap preview;
    public final PatternInfo patternInfo;

    /**
     * Only file is null-checked here. hashCode also needs it non-null, because it calls
     * file.hashCode directly.
     */
    public BackupRecordUiState(File file, String fileName, String sourcePath, double lastProgress, int records, Date lastProgressDate, boolean sourceFileNotExists, boolean patternFileNotExists, Bitmap preview, PatternInfo patternInfo) {
        k.g(file, "file");
        this.file = file;
        this.fileName = fileName;
        this.sourcePath = sourcePath;
        this.lastProgress = lastProgress;
        this.records = records;
        this.lastProgressDate = lastProgressDate;
        this.sourceFileNotExists = sourceFileNotExists;
        this.patternFileNotExists = patternFileNotExists;
        this.preview = preview;
        this.patternInfo = patternInfo;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof BackupRecordUiState)) {
            return false;
        }
        BackupRecordUiState backupRecordUiState = (BackupRecordUiState) obj;
        if (!k.c(this.file, backupRecordUiState.file)) {
            return false;
        }
        if (!k.c(this.fileName, backupRecordUiState.fileName)) {
            return false;
        }
        if (!k.c(this.sourcePath, backupRecordUiState.sourcePath)) {
            return false;
        }
        // Double.compare treats NaN as equal to NaN and 0.0 as different from -0.0, which matches
        // the Double.hashCode used in hashCode.
        if (Double.compare(this.lastProgress, backupRecordUiState.lastProgress) != 0 || this.records != backupRecordUiState.records || !k.c(this.lastProgressDate, backupRecordUiState.lastProgressDate) || this.sourceFileNotExists != backupRecordUiState.sourceFileNotExists || this.patternFileNotExists != backupRecordUiState.patternFileNotExists || !k.c(this.preview, backupRecordUiState.preview) || !k.c(this.patternInfo, backupRecordUiState.patternInfo)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        int pathHash = bs0.e(bs0.e(this.file.hashCode() * 31, 31, this.fileName), 31, this.sourcePath);
        int progressHash = (Double.hashCode(this.lastProgress) + pathHash) * 31;
        int recordsHash = paradise.qi.a.e(this.records, progressHash, 31);
        // lastProgressDate may be null, as the constructor allows, and then adds 0.
        int flagsHash = paradise.m6.k.g(paradise.m6.k.g(((this.lastProgressDate == null ? 0 : this.lastProgressDate.hashCode()) + recordsHash) * 31, 31, this.sourceFileNotExists), 31, this.patternFileNotExists);
        Bitmap bitmap = this.preview;
        // preview and patternInfo may be null and then add 0. patternInfo is added last, without a
        // further multiply by 31.
        int hashCode = (flagsHash + (bitmap == null ? 0 : bitmap.hashCode())) * 31;
        PatternInfo patternInfo = this.patternInfo;
        return hashCode + (patternInfo != null ? patternInfo.hashCode() : 0);
    }

    @Override
    public final String toString() {
        // Null fields print as "null"; the date and bitmap use their own toString.
        return "BackupRecordUiState(file=" + this.file + ", fileName=" + this.fileName + ", sourcePath=" + this.sourcePath + ", lastProgress=" + this.lastProgress + ", records=" + this.records + ", lastProgressDate=" + this.lastProgressDate + ", sourceFileNotExists=" + this.sourceFileNotExists + ", patternFileNotExists=" + this.patternFileNotExists + ", preview=" + this.preview + ", patternInfo=" + this.patternInfo + ")";
    }
}

/*
 * Holds one progress backup: its file, the timestamp and percentage parsed from that file's name,
 * and the pattern copy it belongs to. scanBackupFiles reads a single folder. It first picks the
 * pattern file, then turns every other matching name into a record, and finally sorts the records
 * by descending time. Equality and hashing cover all four fields together.
 */
package paradise.backup;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;
import paradise.util.AppUtils;

/**
 * Comparator2 case 3 passes the times of these in swapped order.
 */
public final class BackupItem {
    public final File progressFile;
    public final double progress;
    public final long time;
    /**
     * When the folder holds no supported pattern file, scanning stores an empty-path File here
     * instead of null, so hashCode can still call it.
     */
    public final File patternFile;

    public BackupItem(File progressFile, double progress, long time, File patternFile) {
        this.progressFile = progressFile;
        this.progress = progress;
        this.time = time;
        this.patternFile = patternFile;
    }

    /**
     * Lists the progress backups of one pattern's backup folder, newest first (as Comparator2
     * case 3 orders them). The pattern copy is the folder's supported pattern file; every other file is named
     * "time_progress%" by BackupHistoryManager.makeBackupFileName.
     */
    public static List<BackupItem> scanBackupFiles(File dir) {
        File[] files = dir.listFiles();
        List<BackupItem> backups = new ArrayList<>();
        // listFiles returns null when dir is not a readable directory; the caller then gets an
        // empty list.
        if (files == null) {
            return backups;
        }
        File patternFile = null;
        // If several files qualify, the last one listed wins, and listFiles gives no guaranteed
        // order.
        for (File file : files) {
            if (AppUtils.isSupportedPatternFile(file)) {
                patternFile = file;
            }
        }
        for (File file : files) {
            String name = file.getName();
            int sep = name.indexOf('_');
            // For example "1700_42.5%" passes with sep 4, giving time 1700 and progress 42.5; a
            // name that starts with '_' or lacks the trailing '%' is skipped.
            if (file == patternFile || sep <= 0 || !name.endsWith("%")) {
                continue;
            }
            // A name such as "abc_1%" gets past the filter but fails to parse, and it is dropped
            // without notice.
            try {
                long time = Long.parseLong(name.substring(0, sep));
                double progress = Double.parseDouble(name.substring(sep + 1, name.length() - 1));
                backups.add(new BackupItem(file, progress, time, patternFile != null ? patternFile : new File("")));
            } catch (NumberFormatException e) {
                // not a backup written by makeBackupFileName
            }
        }
        // Comparing second to first puts the newest first; List.sort is stable, so equal times
        // keep their listing order.
        backups.sort((first, second) -> Long.compare(second.time, first.time));
        return backups;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof BackupItem)) {
            return false;
        }
        BackupItem backupItem = (BackupItem) obj;
        // Double.compare makes NaN equal NaN and 0.0 differ from -0.0, matching Double.hashCode.
        if (!Intrinsics.areEqual(this.progressFile, backupItem.progressFile) || Double.compare(this.progress, backupItem.progress) != 0 || this.time != backupItem.time || !Intrinsics.areEqual(this.patternFile, backupItem.patternFile)) {
            return false;
        }
        return true;
    }

    /**
     * Folds the fields with multiplier 31 in the order progressFile, progress, time, patternFile,
     * using the same fields that equals compares.
     */
    @Override
    public final int hashCode() {
        // progressFile and patternFile are dereferenced, so both must be non-null to hash.
        return this.patternFile.hashCode() + ((Double.hashCode(this.progress) + this.progressFile.hashCode() * 31) * 31 + Long.hashCode(this.time)) * 31;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("ProgressBackup(progressFile=");
        sb.append(this.progressFile);
        sb.append(", progress=");
        sb.append(this.progress);
        sb.append(", time=").append(this.time).append(", patternFile=");
        sb.append(this.patternFile);
        sb.append(")");
        return sb.toString();
    }
}

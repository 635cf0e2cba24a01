/*
 * Holds one backup's files along with its time and completion. The percent is formatted once at
 * construction, so the backup screens read a ready-made string.
 */
package backup;

import java.io.File;

import paradise.ui.Formats;

/** One progress backup as the browser's backup screens show it: its progress file and pattern copy. */
public final class BackupFile {
    public final File progressFile;
    public final File patternFile;
    public final long timestamp;
    public final double percent;
    /** The percent as shown, e.g. "12.5%". */
    public final String progress;

    public BackupFile(File progressFile, File patternFile) {
        // With no time or percent given, the backup reads as time 0 and 0.0 percent, and its shown
        // progress is formatted from 0.
        this(progressFile, patternFile, 0L, 0.0);
    }

    public BackupFile(File progressFile, File patternFile, long timestamp, double percent) {
        this.progressFile = progressFile;
        this.patternFile = patternFile;
        this.timestamp = timestamp;
        this.percent = percent;
        this.progress = Formats.percentWithSuffix.format(percent);
    }
}

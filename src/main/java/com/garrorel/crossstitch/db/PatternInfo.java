package com.garrorel.crossstitch.db;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.Ignore;
import androidx.room.Index;
import androidx.room.PrimaryKey;

/** Size, stitch total and progress of one pattern file, for the favourites. */
@Entity(tableName = "pattern_info", indices = {@Index(value = "file_path_hash")})
public class PatternInfo {
    @PrimaryKey(autoGenerate = true)
    public int id;
    @ColumnInfo(name = "file_path")
    public String filePath;
    public String title;
    public int width;
    public int height;
    @ColumnInfo(name = "total_stitches")
    public int totalStitches;
    @ColumnInfo(name = "last_update")
    public long lastUpdate;
    public double progress;
    @ColumnInfo(name = "file_path_hash")
    public long filePathHash;

    public PatternInfo() {
    }

    @Ignore
    public PatternInfo(int id, String filePath, String title, int width, int height, int totalStitches, long lastUpdate, double progress) {
        this.id = id;
        this.filePath = filePath;
        this.title = title;
        this.width = width;
        this.height = height;
        this.totalStitches = totalStitches;
        this.lastUpdate = lastUpdate;
        this.progress = progress;
        this.filePathHash = filePath == null ? 0 : filePath.hashCode();
    }

    /** The info of a loaded chart: its path, title (the file name when it has none), size and stitch count. */
    @Ignore
    public PatternInfo(paradise.pattern.PatternDocument pattern) {
        this(0, pattern.filePath, pattern.title != null && !pattern.title.isEmpty() ? pattern.title : utils.DialogUtils.getFileTitle(pattern.filePath),
                pattern.width, pattern.height, pattern.stitches.length, System.currentTimeMillis(), 0);
    }
}

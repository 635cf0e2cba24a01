/*
 * Stores one pattern file's path, title, size, stitch total, progress, last update time and a hash
 * of the path. It is both a Room row and a Parcelable. Room fills rows through the no-argument
 * constructor, field by field, because the other two constructors are @Ignore. New rows come from
 * the full constructor or from a loaded chart; the chart constructor also fills in the title and
 * the timestamp. writeToParcel and CREATOR move the same fields through a Parcel in one fixed
 * order.
 */
package com.garrorel.crossstitch.db;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.Ignore;
import androidx.room.Index;
import androidx.room.PrimaryKey;

/** Size, stitch total and progress of one pattern file, for the favourites. */
@Entity(tableName = "pattern_info", indices = {@Index(value = "file_path_hash")})
public class PatternInfo implements Parcelable {
    // Zero means the row is not stored yet; Room assigns the next id when the row is inserted.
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
        // The hash is the path's String.hashCode widened to long, and a null path gives 0. Only
        // this constructor computes it, so assigning filePath directly later leaves the old hash
        // in place.
        this.filePathHash = filePath == null ? 0 : filePath.hashCode();
    }

    /** The info of a loaded chart: its path, title (the file name when it has none), size and stitch count. */
    @Ignore
    public PatternInfo(paradise.pattern.PatternDocument pattern) {
        // An empty title counts as missing. The new row has id 0 and progress 0, is stamped with
        // the current time, and its stitch total counts only the pattern's stitches array.
        this(0, pattern.filePath, pattern.title != null && !pattern.title.isEmpty() ? pattern.title : utils.DialogUtils.getFileTitle(pattern.filePath),
                pattern.width, pattern.height, pattern.stitches.length, System.currentTimeMillis(), 0);
    }

    /** Handed to the backup history dialog as its "FileInfo" argument. */
    public static final Creator<PatternInfo> CREATOR = new Creator<PatternInfo>() {
        @Override
        public PatternInfo createFromParcel(Parcel in) {
            // Reads must follow writeToParcel's order exactly: the eight constructor values first,
            // then the hash. The hash read here overwrites the one the constructor just computed
            // from the path.
            PatternInfo info = new PatternInfo(in.readInt(), in.readString(), in.readString(), in.readInt(), in.readInt(), in.readInt(), in.readLong(), in.readDouble());
            info.filePathHash = in.readLong();
            return info;
        }

        @Override
        public PatternInfo[] newArray(int size) {
            return new PatternInfo[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(filePath);
        dest.writeString(title);
        dest.writeInt(width);
        dest.writeInt(height);
        dest.writeInt(totalStitches);
        dest.writeLong(lastUpdate);
        dest.writeDouble(progress);
        dest.writeLong(filePathHash);
    }
}

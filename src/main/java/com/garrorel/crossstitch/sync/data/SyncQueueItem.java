/*
 * Room entity for one queue row. Room loads rows through the full constructor, and the short
 * constructor builds new pending work.
 */
package com.garrorel.crossstitch.sync.data;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.Ignore;
import androidx.room.PrimaryKey;

/** One queued cloud transfer (table sync_queue): what to do with which local and remote file. */
@Entity(tableName = "sync_queue")
public class SyncQueueItem {
    @PrimaryKey(autoGenerate = true)
    public long id;
    /** upload_file, upload_meta, download_file, download_missing_file or download_progress_file. */
    public String operation;
    /** "pattern" or "progress". */
    @ColumnInfo(name = "file_kind")
    public String fileType;
    @ColumnInfo(name = "local_path")
    public String localPath;
    @ColumnInfo(name = "remote_path")
    public String remotePath;
    /** Lower runs first. */
    public int priority;
    /** pending, running, failed or done. */
    public String status;
    /**
     * markFailed in SyncQueueDao raises this count. Once it reaches MAX_ATTEMPTS, the row is no
     * longer counted or picked.
     */
    public int attempts;
    @ColumnInfo(name = "last_error")
    public String lastError;
    @ColumnInfo(name = "created_at")
    public long createdAt;
    @ColumnInfo(name = "updated_at")
    public long updatedAt;

    /**
     * Parameters follow the column order. Note that priority is sixth here but first in the short
     * constructor.
     */
    public SyncQueueItem(long id, String operation, String fileType, String localPath, String remotePath, int priority,
                         String status, int attempts, String lastError, long createdAt, long updatedAt) {
        this.id = id;
        this.operation = operation;
        this.fileType = fileType;
        this.localPath = localPath;
        this.remotePath = remotePath;
        this.priority = priority;
        this.status = status;
        this.attempts = attempts;
        this.lastError = lastError;
        this.createdAt = createdAt;
        this.updatedAt = updatedAt;
    }

    /** A new pending item. */
    @Ignore
    public SyncQueueItem(int priority, String operation, String fileType, String localPath, String remotePath) {
        // id 0 lets Room generate the key on insert, and the row starts pending with no attempts
        // and no error. The two timestamps come from separate clock reads, so they can differ by a
        // millisecond.
        this(0, operation, fileType, localPath, remotePath, priority, "pending", 0, null,
                System.currentTimeMillis(), System.currentTimeMillis());
    }
}

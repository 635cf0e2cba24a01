/*
 * Room queries that find a pattern's row by path or by path hash, insert or replace whole rows,
 * and update only the progress and timestamp, or the stitch total, of the row with a given id.
 */
package com.garrorel.crossstitch.db;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

@Dao
public interface PatternInfoDao {
    @Query("SELECT * FROM pattern_info WHERE file_path = :filePath LIMIT 1")
    PatternInfo findByPath(String filePath);

    /**
     * The hash column is indexed, so this lookup is cheap. There is no ORDER BY, so LIMIT 1 may
     * return any one of several rows that share a hash.
     */
    @Query("SELECT * FROM pattern_info WHERE file_path_hash = :filePathHash LIMIT 1")
    PatternInfo findByHash(long filePathHash);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    long insertInfo(PatternInfo info);

    @Update(onConflict = OnConflictStrategy.REPLACE)
    void updateInfo(PatternInfo info);

    @Query("UPDATE pattern_info SET progress = :progress, last_update = :lastUpdate WHERE id = :id")
    void updateProgress(double progress, long lastUpdate, int id);

    @Query("UPDATE pattern_info SET total_stitches = :totalStitches WHERE id = :id")
    void updateTotalStitches(int totalStitches, int id);
}

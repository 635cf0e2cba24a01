/*
 * Room data-access interface for the pattern_files table. List queries return rows newest-opened
 * first or in the user's sortOrder, lookups return one row by hash or by file path, and insert,
 * update and delete write whole entities. The two processes queries keep only rows strictly
 * between 0 and 100 percent complete.
 */
package com.garrorel.crossstitch.db;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import java.util.List;

@Dao
public interface PatternFileInfoDao {
    @Query("SELECT * FROM pattern_files ORDER BY openDate DESC")
    List<PatternFileInfo> getAll();

    @Query("SELECT * FROM pattern_files WHERE percentComplete > 0 and percentComplete < 100 ORDER BY openDate DESC")
    List<PatternFileInfo> getProcesses();

    /**
     * Matches the filter against fileName or folder. Unlike getProcesses it has no ORDER BY, so
     * the row order is not fixed.
     */
    @Query("SELECT * FROM pattern_files WHERE percentComplete > 0 and percentComplete < 100 and (fileName like :searchFilter or folder like :searchFilter)")
    List<PatternFileInfo> getProcessesWithFilter(String searchFilter);

    /**
     * The "in progress" list, in the order the user arranged it.
     */
    @Query("SELECT * FROM pattern_files WHERE inProgress = 1 ORDER BY sortOrder")
    List<PatternFileInfo> getInProgress();

    /**
     * The "in progress" list narrowed by a LIKE filter on the file name or title; the caller
     * supplies any % wildcards.
     */
    @Query("SELECT * FROM pattern_files WHERE inProgress = 1 AND (fileName LIKE :filter OR title LIKE :filter) ORDER BY sortOrder")
    List<PatternFileInfo> search(String filter);

    @Query("SELECT * FROM pattern_files WHERE hash=:hash")
    PatternFileInfo findByHash(long hash);

    @Query("SELECT * FROM pattern_files WHERE filePath=:filePath")
    PatternFileInfo findByFilePath(String filePath);

    /**
     * REPLACE overwrites a row whose key already exists; the returned long is the new row id.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    long insert(PatternFileInfo file);

    @Delete
    void delete(PatternFileInfo pattern);

    @Update
    void update(PatternFileInfo pattern);
}

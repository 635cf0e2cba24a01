package com.garrorel.crossstitch.db;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.Query;
import androidx.room.Update;

import java.util.List;
import java.util.Map;

/**
 * Room queries over favourite groups: listing, lookup, insert, update, delete, member count and
 * the sync flag. The four grouped queries join each group to its favourite rows and their
 * pattern_info rows, and return every group with its patterns. They differ only in how patterns
 * are ordered inside a group; groups always come in position order.
 */
@Dao
public interface FavoriteGroupDao {
    @Query("SELECT * FROM favorite_groups ORDER BY position")
    List<FavoriteGroup> getAll();

    @Query("SELECT * FROM favorite_groups WHERE id = :id")
    FavoriteGroup getById(int id);

    /** Makes room at position 0 for a new group. */
    @Query("UPDATE favorite_groups SET position = position + 1")
    void prepareForInsert();

    /**
     * Returns the new row id, which for this integer key is the group's id.
     */
    @Insert
    long insert(FavoriteGroup group);

    @Update
    void update(FavoriteGroup... groups);

    @Query("DELETE FROM favorite_groups WHERE id = :id")
    void deleteGroup(int id);

    @Query("SELECT COUNT(*) FROM favorite_patterns WHERE group_id = :groupId")
    int getSizeOfFavGroup(int groupId);

    @Query("UPDATE favorite_groups SET sync_with_cloud = :sync WHERE id = :id")
    void setSyncWithCloud(boolean sync, int id);

    /** Each group with its patterns, by the favourites sort: manual (the saved order in the group). */
    @Query("SELECT * FROM favorite_groups JOIN favorite_patterns ON favorite_groups.id = favorite_patterns.group_id JOIN pattern_info ON favorite_patterns.pattern_info_id = pattern_info.id ORDER BY favorite_groups.position, favorite_patterns.position_in_group")
    Map<FavoriteGroup, List<PatternInfo>> getGroupsWithPatternsByOrder();

    /** Sort by name: titles A to Z, case ignored. */
    @Query("SELECT * FROM favorite_groups JOIN favorite_patterns ON favorite_groups.id = favorite_patterns.group_id JOIN pattern_info ON favorite_patterns.pattern_info_id = pattern_info.id ORDER BY favorite_groups.position, pattern_info.title COLLATE NOCASE ASC")
    Map<FavoriteGroup, List<PatternInfo>> getGroupsWithPatternsByName();

    /** Sort by date: the last updated first. */
    @Query("SELECT * FROM favorite_groups JOIN favorite_patterns ON favorite_groups.id = favorite_patterns.group_id JOIN pattern_info ON favorite_patterns.pattern_info_id = pattern_info.id ORDER BY favorite_groups.position, pattern_info.last_update DESC, favorite_patterns.position_in_group")
    Map<FavoriteGroup, List<PatternInfo>> getGroupsWithPatternsByDate();

    /** Sort by progress: the furthest first. */
    @Query("SELECT * FROM favorite_groups JOIN favorite_patterns ON favorite_groups.id = favorite_patterns.group_id JOIN pattern_info ON favorite_patterns.pattern_info_id = pattern_info.id ORDER BY favorite_groups.position, pattern_info.progress DESC, favorite_patterns.position_in_group")
    Map<FavoriteGroup, List<PatternInfo>> getGroupsWithPatternsByProgress();
}

/*
 * Room queries on favourite rows: adding, updating and removing them, listing a group's favourites
 * or their patterns in saved order, moving a pattern between groups, and searching titles. Updates
 * by pattern take the pattern_info id, treating it as the key of a single favourite.
 */
package com.garrorel.crossstitch.db;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.Query;
import androidx.room.Update;

import java.util.List;

@Dao
public interface FavoritePatternDao {
    @Insert
    long insert(FavoritePattern pattern);

    @Update
    void updateFavorites(FavoritePattern... patterns);

    @Delete
    void deleteFavorites(FavoritePattern... patterns);

    /**
     * LIMIT 1 returns one row even if a pattern has more than one favourite row, and null when it
     * has none.
     */
    @Query("SELECT * FROM favorite_patterns WHERE pattern_info_id = :patternInfoId LIMIT 1")
    FavoritePattern getByPatternId(int patternInfoId);

    @Query("SELECT * FROM favorite_patterns WHERE group_id = :groupId ORDER BY position_in_group")
    List<FavoritePattern> getFavoritesInGroup(int groupId);

    @Query("SELECT pattern_info.* FROM pattern_info INNER JOIN favorite_patterns ON pattern_info.id = favorite_patterns.pattern_info_id WHERE favorite_patterns.group_id = :groupId ORDER BY favorite_patterns.position_in_group")
    List<PatternInfo> getPatternsInGroup(int groupId);

    /**
     * IFNULL makes an empty group give 0 instead of null.
     */
    @Query("SELECT IFNULL(MAX(position_in_group), 0) FROM favorite_patterns WHERE group_id = :groupId")
    int getMaxOrderInGroup(int groupId);

    /**
     * The new position is worked out in the target group before the row moves. If the highest
     * position there is 4, the pattern gets 5; in an empty group it gets 1.
     */
    @Query("UPDATE favorite_patterns SET group_id = :groupId, position_in_group = (SELECT IFNULL(MAX(position_in_group), 0) + 1 FROM favorite_patterns WHERE group_id = :groupId) WHERE pattern_info_id = :patternInfoId")
    void moveToGroup(int groupId, int patternInfoId);

    @Query("UPDATE favorite_patterns SET position_in_group = :position WHERE pattern_info_id = :patternInfoId")
    void setOrder(int position, int patternInfoId);

    @Query("SELECT EXISTS(SELECT 1 FROM favorite_patterns fp INNER JOIN pattern_info pi ON fp.pattern_info_id = pi.id WHERE pi.file_path = :filePath)")
    boolean isFavorite(String filePath);

    @Query("SELECT COUNT(*) FROM favorite_patterns")
    int count();

    /** Favourite patterns whose title holds the text. */
    @Query("SELECT pattern_info.* FROM pattern_info INNER JOIN favorite_patterns ON pattern_info.id = favorite_patterns.pattern_info_id WHERE pattern_info.title LIKE '%' || :query || '%' ORDER BY favorite_patterns.position_in_group")
    List<PatternInfo> search(String query);
}

package com.garrorel.crossstitch.db;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.Query;
import androidx.room.Update;

import java.util.List;

@Dao
public interface FavoriteGroupDao {
    @Query("SELECT * FROM favorite_groups ORDER BY position")
    List<FavoriteGroup> getAll();

    @Query("SELECT * FROM favorite_groups WHERE id = :id")
    FavoriteGroup getById(int id);

    /** Makes room at position 0 for a new group. */
    @Query("UPDATE favorite_groups SET position = position + 1")
    void prepareForInsert();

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
}

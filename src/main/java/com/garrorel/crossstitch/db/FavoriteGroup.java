/*
 * Room row of favorite_groups: a group's title, its place in the list, whether it is shown
 * expanded and whether it syncs with the cloud.
 */
package com.garrorel.crossstitch.db;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.Ignore;
import androidx.room.PrimaryKey;

/** A named group of favourite patterns; groups are listed by position. */
@Entity(tableName = "favorite_groups")
public class FavoriteGroup {
    /**
     * When left at 0 on insert, Room generates the key. The seeded default group is written with
     * SQL, so it keeps id 0.
     */
    @PrimaryKey(autoGenerate = true)
    public int id;
    public int position;
    public String title;
    @ColumnInfo(name = "expanded")
    public boolean isExpanded;
    @ColumnInfo(name = "sync_with_cloud")
    public boolean syncWithCloud;

    public FavoriteGroup() {
    }

    @Ignore
    public FavoriteGroup(int id, int position, String title, boolean isExpanded, boolean syncWithCloud) {
        this.id = id;
        this.position = position;
        this.title = title;
        this.isExpanded = isExpanded;
        this.syncWithCloud = syncWithCloud;
    }

    /** Compared by value (the grouped favourites queries key their rows by group). */
    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof FavoriteGroup)) return false;
        FavoriteGroup that = (FavoriteGroup) other;
        // Every field takes part. A group whose title or expanded flag has changed no longer
        // equals its old copy, so it will not find that copy's entry in a map.
        return id == that.id && position == that.position && isExpanded == that.isExpanded && syncWithCloud == that.syncWithCloud && java.util.Objects.equals(title, that.title);
    }

    @Override
    public int hashCode() {
        return java.util.Objects.hash(id, position, title, isExpanded, syncWithCloud);
    }
}

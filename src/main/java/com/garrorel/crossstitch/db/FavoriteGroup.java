package com.garrorel.crossstitch.db;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.Ignore;
import androidx.room.PrimaryKey;

/** A named group of favourite patterns; groups are listed by position. */
@Entity(tableName = "favorite_groups")
public class FavoriteGroup {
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
}

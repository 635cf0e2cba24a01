/*
 * Room row that places one pattern_info row in a favourite group, with its order inside that group
 * and a timestamp.
 */
package com.garrorel.crossstitch.db;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.ForeignKey;
import androidx.room.Ignore;
import androidx.room.Index;
import androidx.room.PrimaryKey;

/** A pattern placed in a favourite group, at a position inside that group. */
@Entity(tableName = "favorite_patterns",
        indices = {@Index(value = "pattern_info_id"), @Index(value = "group_id")},
        foreignKeys = @ForeignKey(entity = PatternInfo.class, parentColumns = "id", childColumns = "pattern_info_id", onDelete = ForeignKey.CASCADE))
public class FavoritePattern {
    @PrimaryKey(autoGenerate = true)
    public int id;
    // Deleting the pattern_info row deletes this favourite through the cascading foreign key.
    // group_id is indexed but has no foreign key, so deleting a group leaves these rows as they
    // are.
    @ColumnInfo(name = "pattern_info_id")
    public int patternInfoId;
    @ColumnInfo(name = "group_id")
    public int groupId;
    // Ascending order inside the group. moveToGroup appends a pattern at the group's highest value
    // plus one.
    @ColumnInfo(name = "position_in_group")
    public int positionInGroup;
    public long timestamp;

    public FavoritePattern() {
    }

    @Ignore
    public FavoritePattern(int id, int patternInfoId, int groupId, int positionInGroup, long timestamp) {
        this.id = id;
        this.patternInfoId = patternInfoId;
        this.groupId = groupId;
        this.positionInGroup = positionInGroup;
        this.timestamp = timestamp;
    }
}

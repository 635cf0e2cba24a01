/*
 * Stores a grid position and a material id for a parking mark; only the position and the id go to
 * JSON.
 */
package com.garrorel.crossstitch.data.features;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.garrorel.crossstitch.data.floss.Material;

/** A parking mark on a cell, holding the material of the stitch it was placed for. */
@JsonObject
public final class ParkingMark {
    @JsonField
    public int x;
    @JsonField
    public int y;
    @JsonField
    public int materialId = -1;
    /**
     * These are not JSON fields, so after parsing a mark is always enabled and unselected.
     */
    public boolean enabled = true;
    public boolean selected;

    public ParkingMark() {
    }

    public ParkingMark(int x, int y, Material material) {
        this.x = x;
        this.y = y;
        // Needs a non-null material, and only its id is kept.
        this.materialId = material.id;
    }
}

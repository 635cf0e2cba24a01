/*
 * Mutable grid coordinate with value equality, converted to and from JSON by
 * Point$$JsonObjectMapper.
 */
package com.garrorel.crossstitch.selection;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

/** A selection path point in whole grid units. */
@JsonObject
public final class Point {
    @JsonField
    public int x;
    @JsonField
    public int y;

    public Point() {
    }

    /** mask: R8 default-argument mask (unused bits keep the given values). */
    public Point(int x, int y, int mask) {
        this.x = x;
        this.y = y;
    }

    /**
     * The fields are public and mutable, so a copy keeps a stored point unaffected by later
     * changes to this one.
     */
    public final Point copy() {
        return new Point(x, y, 0);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof Point && ((Point) o).x == x && ((Point) o).y == y;
    }

    @Override
    public int hashCode() {
        // This agrees with equals, since equal points give equal hashes: (2, 3) gives 65. (0, 65)
        // also gives 65, and equals still tells the two apart.
        return x * 31 + y;
    }

    @Override
    public String toString() {
        return "Point(x=" + x + ", y=" + y + ")";
    }
}

/*
 * Describes a pattern transform as two flips and a rotation in degrees. It maps grid points,
 * combines two transforms and wraps the rotation into a canonical form.
 */
package com.garrorel.crossstitch.format.hvn;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.garrorel.crossstitch.selection.Point;



import paradise.pattern.PatternDocument;

@JsonObject()
public class Transformation {

    @JsonField()
    public boolean flipX = false;

    @JsonField()
    public boolean flipY = false;

    @JsonField()
    public int rotation = 0;

    public Transformation() {
    }

    public Transformation(int rotation, boolean flipX, boolean flipY) {
        this.flipX = flipX;
        this.flipY = flipY;
        this.rotation = rotation;
    }





    /**
     * Flips come before rotation, each measured against the untransformed size. With width 10 and
     * height 6, flipX maps x 3 to 7, and a rotation of 90 then maps (7, 2) to (4, 7).
     */
    public static void transformPoint(PatternDocument pattern, Transformation transformation, Point point) {
        if (transformation.flipX) {
            point.x = pattern.width - point.x;
        }
        if (transformation.flipY) {
            point.y = pattern.height - point.y;
        }
        if (transformation.rotation == 90) {
            int x = point.x;
            point.x = pattern.height - point.y;
            point.y = x;
        }
        if (transformation.rotation == 270) {
            int x = point.x;
            point.x = point.y;
            point.y = pattern.width - x;
        }
    }

    public final Transformation combine(Transformation other) {
        Transformation result = new Transformation();
        result.rotation = rotation + other.rotation;
        // A multiple of 180 combines the flips axis for axis; otherwise the other transform's
        // flips swap axes. The summed rotation is left unwrapped.
        if (rotation == 0 || rotation % 180 == 0) {
            result.flipX = (flipX != other.flipX);
            result.flipY = (flipY != other.flipY);
        } else {
            result.flipX = (flipX != other.flipY);
            result.flipY = (flipY != other.flipX);
        }
        return result;
    }

    public final boolean isTransformed() {
        return flipX || flipY || rotation != 0;
    }

    @Override
    public final Object clone() throws CloneNotSupportedException {
        return new Transformation(rotation, flipX, flipY);
    }

    public final void normalize() {
        // -90 becomes 270 and 450 becomes 90. A half turn is then stored as both flips toggled
        // with rotation 0.
        if (rotation < 0) rotation = 360 + rotation % 360;
        if (rotation >= 360) rotation = rotation % 360;
        if (rotation == 360) rotation = 0;
        if (rotation == 180) {
            flipX = !flipX;
            flipY = !flipY;
            rotation = 0;
        }
    }
}

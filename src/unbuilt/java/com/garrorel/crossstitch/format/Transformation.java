package com.garrorel.crossstitch.format;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.garrorel.crossstitch.selection.Point;

import elements.Cell;
import elements.Placement;
import elements.Region;

import kinds.SymbolKind;

import pattern.Pattern;

/**
 * A flip and rotation applied to a pattern. Rotation is in degrees, and the transform methods act
 * only on 90 and 270.
 */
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
     * Turns a cell a quarter turn, taking the new y from the width: cell (0,0) in a pattern 10
     * wide goes to (0,9). Symbols whose shape depends on direction are swapped for their turned
     * counterpart; kinds outside 1 to 10 keep their symbol.
     */
    public static void rotateCell90(Pattern pattern, Cell cell) {
        int x = cell.x;
        cell.x = cell.y;
        cell.y = pattern.width - x - 1;
        switch (SymbolKind.kindIndex(cell.symbol)) {
            case 1:
                cell.symbol = 3;
                break;
            case 2:
                cell.symbol = 2;
                break;
            case 3:
                cell.symbol = 5;
                break;
            case 4:
                cell.symbol = 7;
                break;
            case 5:
                cell.symbol = 4;
                break;
            case 6:
                cell.symbol = 6;
                break;
            case 7:
                cell.symbol = 9;
                break;
            case 8:
                cell.symbol = 11;
                break;
            case 9:
                cell.symbol = 8;
                break;
            case 10:
                cell.symbol = 10;
                break;
            default:
                break;
        }
    }

    /**
     * The opposite quarter turn, taking the new x from the height: cell (0,0) in a pattern 8 high
     * goes to (7,0).
     */
    public static void rotateCell270(Pattern pattern, Cell cell) {
        int x = cell.x;
        cell.x = pattern.height - cell.y - 1;
        cell.y = x;
        switch (SymbolKind.kindIndex(cell.symbol)) {
            case 1:
                cell.symbol = 3;
                break;
            case 2:
                cell.symbol = 2;
                break;
            case 3:
                cell.symbol = 6;
                break;
            case 4:
                cell.symbol = 4;
                break;
            case 5:
                cell.symbol = 7;
                break;
            case 6:
                cell.symbol = 5;
                break;
            case 7:
                cell.symbol = 10;
                break;
            case 8:
                cell.symbol = 8;
                break;
            case 9:
                cell.symbol = 11;
                break;
            case 10:
                cell.symbol = 9;
                break;
            default:
                break;
        }
    }

    /**
     * Region coordinates are in half-cell units, hence width*2 and height*2, and flips are applied
     * before rotation. Example: flipX on a width of 10 maps x1=4 to 16.
     */
    public static void transformRegion(Pattern pattern, Transformation transformation, Region region) {
        if (transformation.flipX) {
            region.x1 = pattern.width * 2 - region.x1;
            region.x2 = pattern.width * 2 - region.x2;
        }
        if (transformation.flipY) {
            region.y1 = pattern.height * 2 - region.y1;
            region.y2 = pattern.height * 2 - region.y2;
        }
        if (transformation.rotation == 90) {
            int x;
            x = region.x1;
            region.x1 = pattern.height * 2 - region.y1;
            region.y1 = x;
            x = region.x2;
            region.x2 = pattern.height * 2 - region.y2;
            region.y2 = x;
        }
        if (transformation.rotation == 270) {
            int x;
            x = region.x1;
            region.x1 = region.y1;
            region.y1 = pattern.width * 2 - x;
            x = region.x2;
            region.x2 = region.y2;
            region.y2 = pattern.width * 2 - x;
        }
        // Flips and rotation can leave x1 above x2 or y1 above y2, so the region is normalized
        // last.
        region.normalize();
    }

    /**
     * Uses the same half-cell units as transformRegion. The angle follows the rotation and stays
     * below 360 if it started within 0 to 359.
     */
    public static void transformPlacement(Pattern pattern, Transformation transformation, Placement placement) {
        if (transformation.flipX) {
            placement.x = pattern.width * 2 - placement.x;
        }
        if (transformation.flipY) {
            placement.y = pattern.height * 2 - placement.y;
        }
        if (transformation.rotation == 90) {
            int x;
            x = placement.x;
            placement.x = pattern.height * 2 - placement.y;
            placement.y = x;
            placement.angle += 90;
            if (placement.angle >= 360) placement.angle -= 360;
        }
        if (transformation.rotation == 270) {
            int x;
            x = placement.x;
            placement.x = placement.y;
            placement.y = pattern.width * 2 - x;
            placement.angle += 270;
            if (placement.angle >= 360) placement.angle -= 360;
        }
    }

    /**
     * Points are in whole grid units, so width and height are used without doubling.
     */
    public static void transformPoint(Pattern pattern, Transformation transformation, Point point) {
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

    /**
     * Rotations are added without wrapping, so normalize the result. When this transformation
     * holds an odd quarter turn, the other one's flips apply to swapped axes.
     */
    public final Transformation combine(Transformation other) {
        Transformation result = new Transformation();
        result.rotation = rotation + other.rotation;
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

    /**
     * A half turn equals flipping both axes, so 180 is stored as two flips with rotation 0.
     */
    public final void normalize() {
        if (rotation < 0) rotation = 360 + rotation % 360;
        if (rotation >= 360) rotation = 360 - rotation % 360;
        if (rotation == 360) rotation = 0;
        if (rotation == 180) {
            flipX = !flipX;
            flipY = !flipY;
            rotation = 0;
        }
    }
}

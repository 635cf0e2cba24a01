/*
 * Represents one stitch in a grid cell and maps its type to the part of the cell it fills.
 * getRealX, getRealY and getRealSize turn the cell index and type into a square in cell units,
 * which getRectF caches and contains tests a point against.
 */
package com.garrorel.crossstitch.data.stitch;

import android.graphics.RectF;

import com.garrorel.crossstitch.data.floss.Material;
import com.garrorel.crossstitch.format.PatternMakerFile;

public class Stitch extends PatternElement {

    /**
     * x and y come from the arguments, not the record, so the record supplies only the type.
     */
    public Stitch(PatternMakerFile.Stitch stitch, int x, int y, Material material) {
        this.x = x;
        this.y = y;
        this.type = stitch.type;
        this.material = material;
    }

    public RectF getRectF(){
        if (rect == null)
            rect = new RectF(getRealX(), getRealY(), getRealX() + getRealSize(), getRealY() + getRealSize());

        return rect;
    }

    @Override
    public String toString() {
        return "x:" + x + "\n" +
                "y:" + y + "\n" +
                "type:" + type + "\n" +
                "completed:" + completed;
    }

    @Override
    public float getRealX() {
        // Right-hand quarters and petites start half a cell to the right; every other type,
        // including kinds that fill no cell, starts at the left edge.
        switch (type){
            case QuarterBR:
            case QuarterTR:
            case PetiteTR:
            case PetiteBR:
                return x + 0.5f;
            case QuarterTL:
            case QuarterBL:
            case PetiteTL:
            case PetiteBL:
            case HalfTop:
            case HalfBottom:
            case Full:
            default:
                return x;
        }
    }

    @Override
    public float getRealY() {
        switch (type){
            case QuarterBL:
            case QuarterBR:
            case PetiteBL:
            case PetiteBR:
                return y + 0.5f;
            case QuarterTL:
            case QuarterTR:
            case PetiteTL:
            case PetiteTR:
            case HalfTop:
            case HalfBottom:
            case Full:
            default:
                return y;
        }
    }

    @Override
    public float getRealSize() {
        // Quarters and petites fill a half-cell square, e.g. QuarterBR at cell (3, 4) covers (3.5,
        // 4.5) to (4, 5); every other type fills the whole cell.
        switch (type){
            case QuarterBL:
            case QuarterTL:
            case QuarterBR:
            case QuarterTR:
                return 0.5f;
            case PetiteBL:
            case PetiteTL:
            case PetiteBR:
            case PetiteTR:
                return 0.5f;
            case HalfTop:
            case HalfBottom:
            case Full:
            default:
                return 1f;
        }
    }

    @Override
    public boolean contains(float x, float y) {
        // A bottom half is tested as two quarter squares, bottom-left and top-right.
        if (type == StitchType.HalfBottom){
            return getRealX() <= x &&
                    getRealY() + getRealSize() / 2 <= y &&
                    getRealX() + getRealSize() / 2 >= x &&
                    getRealY() + getRealSize() >= y ||
                    getRealX() + getRealSize() / 2 <= x &&
                    getRealY() <= y &&
                    getRealX() + getRealSize() >= x &&
                    getRealY() + getRealSize() / 2 >= y;
        }

        // A top half is tested as the top-left and bottom-right quarter squares, e.g. at cell (3,
        // 4) the point (3.2, 4.2) hits but (3.8, 4.2) misses.
        if (type == StitchType.HalfTop){
            return getRealX() <= x &&
                    getRealY() <= y &&
                    getRealX() + getRealSize() / 2 >= x &&
                    getRealY() + getRealSize() / 2 >= y ||
                    getRealX() + getRealSize() / 2 <= x &&
                            getRealY() + getRealSize() / 2 <= y &&
                            getRealX() + getRealSize() >= x &&
                            getRealY() + getRealSize() >= y;
        }

        return getRealX() <= x &&
                getRealY() <= y &&
                getRealX() + getRealSize() >= x &&
                getRealY() + getRealSize() >= y;
    }
}

/*
 * PartStitch places a partial cell stitch according to its StitchType. The width and height scales
 * shrink the drawn area to half a cell, and the display offsets shift it half a cell right or
 * down. All four methods switch on the enum ordinal, so they depend on StitchType's declaration
 * order, and reordering or inserting constants there changes which kinds match.
 */
package paradise.stitch2;

import android.graphics.RectF;

import com.garrorel.crossstitch.data.floss.Material;

import kotlin.jvm.internal.Intrinsics;

public final class PartStitch extends Stitch {

    public RectF bounds;

    public PartStitch(StitchType stitchType, int x, int y, Material material) {
        super(x, y, 16, material, stitchType);
        Intrinsics.checkNotNullParameter(stitchType, "stitchType");
        Intrinsics.checkNotNullParameter(material, "material");
    }

    public final float getWidthScale() {
        // Ordinals 4-11 and 16-23 are the quarter, petite, vertical split and diagonal kinds,
        // which are drawn half a cell wide. Halves, horizontal splits and straddles keep full
        // width.
        switch (this.type.ordinal()) {
            case 4:
            case 5:
            case 6:
            case 7:
            case 8:
            case 9:
            case 10:
            case 11:
            case 16:
            case 17:
            case 18:
            case 19:
            case 20:
            case 21:
            case 22:
            case 23:
                return 0.5f;
            default:
                return 1.0f;
        }
    }

    public final float getHeightScale() {
        // Quarters, petites, horizontal splits (12-15) and diagonals get half height, while
        // vertical splits stay full height.
        switch (this.type.ordinal()) {
            case 4:
            case 5:
            case 6:
            case 7:
            case 8:
            case 9:
            case 10:
            case 11:
            case 12:
            case 13:
            case 14:
            case 15:
            case 20:
            case 21:
            case 22:
            case 23:
                return 0.5f;
            default:
                return 1.0f;
        }
    }

    public final float getDisplayX() {
        int ordinal = this.type.ordinal();
        float x = (float) this.x;
        // These ordinals are every TR and BR kind from quarter to straddle, which sit in the right
        // half of the cell. For example, QuarterBR at x=3 shows at 3.5.
        if (ordinal != 6 && ordinal != 7 && ordinal != 10 && ordinal != 11 && ordinal != 14 && ordinal != 15 && ordinal != 18 && ordinal != 19 && ordinal != 22 && ordinal != 23 && ordinal != 26 && ordinal != 27) {
            return x;
        }
        return x + 0.5f;
    }

    public final float getDisplayY() {
        // Odd ordinals 5-27 are every BL and BR kind, which sit in the bottom half of the cell.
        // For example, QuarterBR at y=4 shows at 4.5.
        switch (this.type.ordinal()) {
            case 5:
            case 7:
            case 9:
            case 11:
            case 13:
            case 15:
            case 17:
            case 19:
            case 21:
            case 23:
            case 25:
            case 27:
                return ((float) this.y) + 0.5f;
            default:
                return this.y;
        }
    }

    @Override
    public final String toString() {
        String s = "x:" + this.x + "\ny:" + this.y + "\ntype:" + this.type + "\ncompleted:" + this.completed;
        Intrinsics.checkNotNullExpressionValue(s, "toString(...)");
        return s;
    }
}

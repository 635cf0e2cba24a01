/*
 * Describes an organizer grid: cell counts across and down, the overall cell area width and
 * height, and a font size that defaults to 18. It is a value object that can travel through an
 * Android Parcel and through kotlinx serialization. writeToParcel writes the five fields in a
 * fixed order that the reading side must follow. The mask-taking constructor fills absent
 * serialized fields from defaults, and copy$default builds modified copies.
 */
package paradise.organizer;

import android.os.Parcel;
import android.os.Parcelable;

import paradise.billing.HashHelpers;
import paradise.d2.ParcelCreator;
import kotlin.jvm.internal.Intrinsics;
import paradise.m6.StringBuilders;
import paradise.qi.HashUtils;

public final class OrganizerGrid implements Parcelable {
    /**
     * Supplies OrganizerGridSerializer for kotlinx serialization.
     */
    public static final OrganizerGridCompanion Companion = new OrganizerGridCompanion();
    public static final Parcelable.Creator<OrganizerGrid> CREATOR = new ParcelCreator(18);
    public final int cellCountX;
    public final int cellCountY;
    public final float fontSize;
    public final float totalCellHeight;
    public final float totalCellWidth;

    @Override
    public final int describeContents() {
        return 0;
    }

    public OrganizerGrid(int cellCountX, int cellCountY, float totalCellWidth, float totalCellHeight, float fontSize) {
        this.cellCountX = cellCountX;
        this.cellCountY = cellCountY;
        this.totalCellWidth = totalCellWidth;
        this.totalCellHeight = totalCellHeight;
        this.fontSize = fontSize;
    }

    /**
     * Convenience form with width and height first and the font size fixed at 18.
     */
    public OrganizerGrid(float totalCellWidth, float totalCellHeight, int cellCountX, int cellCountY) {
        this(cellCountX, cellCountY, totalCellWidth, totalCellHeight, 18.0f);
    }

    /**
     * Counts compare exactly and floats compare with Float.compare, so NaN matches NaN.
     */
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof OrganizerGrid)) {
            return false;
        }
        OrganizerGrid organizerGrid = (OrganizerGrid) obj;
        if (this.cellCountX != organizerGrid.cellCountX) {
            return false;
        }
        if (this.cellCountY != organizerGrid.cellCountY) {
            return false;
        }
        if (Float.compare(this.totalCellWidth, organizerGrid.totalCellWidth) != 0) {
            return false;
        }
        if (!(Float.compare(this.totalCellHeight, organizerGrid.totalCellHeight) == 0) || !(Float.compare(this.fontSize, organizerGrid.fontSize) == 0)) {
            return false;
        }
        return true;
    }

    /**
     * Hashes cellCountX, cellCountY, width and height in that order, then adds the font size hash,
     * so the result agrees with equals.
     */
    public final int hashCode() {
        return Float.hashCode(this.fontSize) + HashHelpers.combineFloat(HashHelpers.combineFloat(HashUtils.combineInt(this.cellCountY, Integer.hashCode(this.cellCountX) * 31, 31), this.totalCellWidth, 31), this.totalCellHeight, 31);
    }

    public final String toString() {
        return StringBuilders.newBuilder("CellConfig(cellCountX=", this.cellCountX, ", cellCountY=", this.cellCountY, ", totalCellWidth=").append(this.totalCellWidth)
                .append(", totalCellHeight=").append(this.totalCellHeight).append(", fontSize=").append(this.fontSize).append(")").toString();
    }

    /**
     * Writes the two counts as ints, then width, height and font size as floats; reading must use
     * the same order and types.
     */
    public final void writeToParcel(Parcel parcel, int flags) {
        Intrinsics.checkNotNullParameter(parcel, "dest");
        parcel.writeInt(this.cellCountX);
        parcel.writeInt(this.cellCountY);
        parcel.writeFloat(this.totalCellWidth);
        parcel.writeFloat(this.totalCellHeight);
        parcel.writeFloat(this.fontSize);
    }

    // Deserialization constructor: each bit of presentMask marks a field read from input, others get defaults.
    public OrganizerGrid(int presentMask, int cellCountX, int cellCountY, float totalCellWidth, float totalCellHeight, float fontSize) {
        int countX;
        // The defaults are 20 by 2 cells, 255 by 25 and font size 18, the same values as
        // OrganizerSheet.DEFAULT_GRID. For example, presentMask 3 keeps the given counts but takes
        // width 255, height 25 and font size 18.
        if ((presentMask & 1) == 0) {
            countX = 20;
        } else {
            countX = cellCountX;
        }
        this.cellCountX = countX;
        if ((presentMask & 2) == 0) {
            this.cellCountY = 2;
        } else {
            this.cellCountY = cellCountY;
        }
        if ((presentMask & 4) == 0) {
            this.totalCellWidth = 255.0f;
        } else {
            this.totalCellWidth = totalCellWidth;
        }
        if ((presentMask & 8) == 0) {
            this.totalCellHeight = 25.0f;
        } else {
            this.totalCellHeight = totalCellHeight;
        }
        if ((presentMask & 0x10) == 0) {
            this.fontSize = 18.0f;
        } else {
            this.fontSize = fontSize;
        }
    }

    /**
     * Builds a copy in which each set bit of mask keeps the original value instead of the
     * argument: bit 1 the X count, 2 the Y count, 4 the width and 8 the height. The font size is
     * always copied from the original. For example, mask 12 takes both counts from the arguments
     * and keeps the original width and height.
     */
    public static OrganizerGrid copy$default(OrganizerGrid organizerGrid, int cellCountX, int cellCountY, float totalCellWidth, float totalCellHeight, int mask) {
        int newCountX;
        int newCountY;
        float newWidth;
        float newHeight;
        if ((mask & 1) != 0) {
            newCountX = organizerGrid.cellCountX;
        } else {
            newCountX = cellCountX;
        }
        if ((mask & 2) != 0) {
            newCountY = organizerGrid.cellCountY;
        } else {
            newCountY = cellCountY;
        }
        if ((mask & 4) != 0) {
            newWidth = organizerGrid.totalCellWidth;
        } else {
            newWidth = totalCellWidth;
        }
        if ((mask & 8) != 0) {
            newHeight = organizerGrid.totalCellHeight;
        } else {
            newHeight = totalCellHeight;
        }
        float fontSize = organizerGrid.fontSize;
        organizerGrid.getClass();
        return new OrganizerGrid(newCountX, newCountY, newWidth, newHeight, fontSize);
    }
}

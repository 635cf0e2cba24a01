/*
 * Holds one immutable organizer grid layout: cell counts on each axis, total cell width and
 * height, X and Y borders, a counting flag, a landscape flag and a blend background color. Two
 * constructors fill it. The first takes caller arguments plus a defaultsMask that forces chosen
 * fields to fixed values. The second is what OrganizerParamsSerializer.deserialize calls, passing
 * a mask of the fields it actually read. equals, hashCode and toString all cover the same nine
 * fields, and Companion gives access to the serializer.
 */
package paradise.organizer;

import paradise.billing.ArraysUtils;
import paradise.common.HashUtils;
import paradise.numeric.IntHashing;

public final class OrganizerParams {
    public static final OrganizerParamsCompanion Companion = new OrganizerParamsCompanion();
    public final int blendBgColor;
    public final int cellCountX;
    public final int cellCountY;
    public final float borderX;
    public final float borderY;
    public final float totalCellHeight;
    public final float totalCellWidth;
    public final boolean isLandscape;
    public final boolean verticalCounting;

    /**
     * Only bits 0x10 to 0x80 of defaultsMask are read, so the cell counts and total sizes always
     * come from the arguments and blendBgColor is always the fixed constant. Example: defaultsMask
     * 0x90 gives borderX 0, borderY 3, verticalCounting as passed and isLandscape true.
     */
    public OrganizerParams(
            int cellCountX, int cellCountY,
            float totalCellWidth, float totalCellHeight,
            float borderX,
            boolean verticalCounting, boolean isLandscape,
            int defaultsMask)
    {
        // a set bit in defaultsMask replaces the matching argument by its default; borderY has no argument
        final float resolvedBorderX = (defaultsMask & 0x10) != 0 ? 0.0f : borderX;
        // The sense is inverted against the other bits: a clear 0x20 bit gives borderY 3, a set
        // one gives 0. The 304 mask from NeedleOrganizerSheet sets 0x20, so borderY there is 0.
        final float resolvedBorderY = (defaultsMask & 0x20) == 0 ? 3.0f : 0.0f;
        final boolean resolvedVerticalCounting = (defaultsMask & 0x40) != 0 ? false : verticalCounting;
        final boolean resolvedLandscape = (defaultsMask & 0x80) != 0 ? true : isLandscape;
        this.cellCountX = cellCountX;
        this.cellCountY = cellCountY;
        this.totalCellWidth = totalCellWidth;
        this.totalCellHeight = totalCellHeight;
        this.borderX = resolvedBorderX;
        this.borderY = resolvedBorderY;
        this.verticalCounting = resolvedVerticalCounting;
        this.isLandscape = resolvedLandscape;
        this.blendBgColor = 14742970;
    }

    // a clear bit in presentMask means the field was not read and takes its default
    public OrganizerParams(final int presentMask, final int cellCountX, final int cellCountY, float totalCellWidth, float totalCellHeight, float borderX, float borderY, boolean verticalCounting, final boolean isLandscape, final int blendBgColor) {
        if ((presentMask & 0x1) == 0x0) {
            this.cellCountX = 20;
        }
        else {
            this.cellCountX = cellCountX;
        }
        if ((presentMask & 0x2) == 0x0) {
            this.cellCountY = 2;
        }
        else {
            this.cellCountY = cellCountY;
        }
        if ((presentMask & 0x4) == 0x0) {
            totalCellWidth = 255.0f;
        }
        this.totalCellWidth = totalCellWidth;
        if ((presentMask & 0x8) == 0x0) {
            totalCellHeight = 25.0f;
        }
        this.totalCellHeight = totalCellHeight;
        if ((presentMask & 0x10) == 0x0) {
            borderX = 0.0f;
        }
        this.borderX = borderX;
        if ((presentMask & 0x20) == 0x0) {
            // Unlike the first constructor, a missing borderY becomes 0, not 3; a stored 3 still
            // survives because serialize writes any non-zero borderY.
            borderY = 0.0f;
        }
        this.borderY = borderY;
        if ((presentMask & 0x40) == 0x0) {
            verticalCounting = false;
        }
        this.verticalCounting = verticalCounting;
        if ((presentMask & 0x80) == 0x0) {
            this.isLandscape = true;
        }
        else {
            this.isLandscape = isLandscape;
        }
        if ((presentMask & 0x100) == 0x0) {
            this.blendBgColor = 14742970;
            return;
        }
        this.blendBgColor = blendBgColor;
    }

    @Override
    public boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof OrganizerParams)) {
            return false;
        }
        final OrganizerParams organizerParams = (OrganizerParams)o;
        // Floats go through Float.compare rather than ==, so two NaN values count as equal while
        // 0.0f and -0.0f do not.
        return this.cellCountX == organizerParams.cellCountX && this.cellCountY == organizerParams.cellCountY && Float.compare(this.totalCellWidth, organizerParams.totalCellWidth) == 0 && Float.compare(this.totalCellHeight, organizerParams.totalCellHeight) == 0 && Float.compare(this.borderX, organizerParams.borderX) == 0 && Float.compare(this.borderY, organizerParams.borderY) == 0 && this.verticalCounting == organizerParams.verticalCounting && this.isLandscape == organizerParams.isLandscape && this.blendBgColor == organizerParams.blendBgColor;
    }

    @Override
    public int hashCode() {
        // Folds in the same nine fields that equals compares, in field order, with each helper
        // given the running hash and the multiplier 31; Integer.hashCode returns the int itself,
        // so the seed is cellCountX * 31.
        int hash = Integer.hashCode(this.cellCountX) * 31;
        hash = IntHashing.hashInt(this.cellCountY, hash, 31);
        hash = ArraysUtils.hashFloat(hash, this.totalCellWidth, 31);
        hash = ArraysUtils.hashFloat(hash, this.totalCellHeight, 31);
        hash = ArraysUtils.hashFloat(hash, this.borderX, 31);
        hash = ArraysUtils.hashFloat(hash, this.borderY, 31);
        hash = HashUtils.hashBoolean(hash, 31, this.verticalCounting);
        hash = HashUtils.hashBoolean(hash, 31, this.isLandscape);
        // blendBgColor is added last, without a further multiply.
        return Integer.hashCode(this.blendBgColor) + hash;
    }

    @Override
    public String toString() {
        // Prints all nine fields as OrganizerParams(name=value, ...), in the same order as the
        // serializer's elements.
        final StringBuilder sb = new StringBuilder();
        sb.append("OrganizerParams(cellCountX=");
        sb.append(this.cellCountX);
        sb.append(", cellCountY=");
        sb.append(this.cellCountY);
        sb.append(", totalCellWidth=");
        sb.append(this.totalCellWidth);
        sb.append(", totalCellHeight=");
        sb.append(this.totalCellHeight);
        sb.append(", borderX=");
        sb.append(this.borderX);
        sb.append(", borderY=");
        sb.append(this.borderY);
        sb.append(", verticalCounting=");
        sb.append(this.verticalCounting);
        sb.append(", isLandscape=");
        sb.append(this.isLandscape);
        sb.append(", blendBgColor=");
        sb.append(this.blendBgColor);
        sb.append(")");
        return sb.toString();
    }
}

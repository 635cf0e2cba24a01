/*
 * A value holder pairing an index and a brand code with a color code string. Equality, hashing and
 * the text form cover all three fields.
 */
package paradise.organizer2;

import paradise.common.CommonHelpers;
import paradise.hashing.HashUtils;
import paradise.kotlinjvm.Intrinsics;

public final class ColorIndex {
    public final String colorCode;
    public final int index;
    public final int brandCode;

    public ColorIndex(int index, int brandCode, String colorCode) {
        this.index = index;
        this.brandCode = brandCode;


        // Only colorCode is null-checked; the two ints cannot be null.
        Intrinsics.checkNotNullParameter(colorCode, "colorCode");
        this.colorCode = colorCode;
    }

    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ColorIndex)) {
            return false;
        }
        ColorIndex colorIndex = (ColorIndex) other;
        if (this.index != colorIndex.index) {
            return false;
        }
        if (this.brandCode != colorIndex.brandCode) {
            return false;
        }
        // Fields are compared in the order index, brandCode, colorCode; the first difference
        // decides.
        if (Intrinsics.areEqual(this.colorCode, colorIndex.colorCode)) {
            return true;
        }
        return false;
    }

    public final int hashCode() {
        // colorCode's hash is added to a value that HashUtils.hashInt derives from brandCode, 31
        // times index's hash, and 31.
        return this.colorCode.hashCode() + HashUtils.hashInt(this.brandCode, Integer.hashCode(this.index) * 31, 31);
    }

    public final String toString() {
        StringBuilder sb = new StringBuilder("ColorIndex(index=");
        sb.append(this.index);
        sb.append(", brandCode=");
        sb.append(this.brandCode);
        sb.append(", colorCode=");
        // CommonHelpers.finishToString appends the color code and the closing text to the builder.
        return CommonHelpers.finishToString(sb, this.colorCode, ")");
    }
}

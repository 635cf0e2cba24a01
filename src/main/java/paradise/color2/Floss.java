/*
 * Mutable record for one floss color of a brand. It holds the brand code and names, the color code
 * and name, a color value, bead, metallic and multicolor flags, an index, and a flag for use in
 * the converter. BlendColor and Color2 each have a constructor that reads from it, and copy makes
 * a new instance in which only the color code can change. equals and hashCode cover all eleven
 * fields, so two entries that differ only in index or in one flag are not equal.
 */
package paradise.color2;

import paradise.ads4.LayoutInflater2;
import paradise.billing.ArraysUtils;
import paradise.dataclass.DataClassUtils;
import paradise.fragments.SpecialEffectsUtils;
import paradise.hashing.HashUtils;
import kotlin.jvm.internal.Intrinsics;

public final class Floss {
    public int brandCode;
    public String brandName;
    public String colorCode;
    public String colorName;
    public int color;
    public boolean isBead;
    public int index;
    public final String brandShortCode;
    public boolean isMetallic;
    public boolean isMultiColor;
    public boolean useInConverter;

    /**
     * Mask bits 1 to 32 each replace one argument with a default, in parameter order: bit 1 gives
     * brandCode -1, bit 2 an empty brandName, bit 4 an empty colorCode, bit 8 an empty colorName,
     * bit 16 color 0 and bit 32 isBead false. The remaining fields are always index 0, an empty
     * short code, not metallic, not multicolor, and useInConverter true. For example, mask 6 keeps
     * brandCode but blanks brandName and colorCode.
     */
    public Floss(int brandCode, String brandName, String colorCode, String colorName, int color, boolean isBead, int mask) {
        this((mask & 1) != 0 ? -1 : brandCode, (mask & 2) != 0 ? "" : brandName, (mask & 4) != 0 ? "" : colorCode, (mask & 8) != 0 ? "" : colorName, (mask & 16) != 0 ? 0 : color, (mask & 32) != 0 ? false : isBead, 0, "", false, false, true);
    }

    /**
     * brandName, colorCode and colorName are checked for null here, but brandShortCode is stored
     * without a check.
     */
    public Floss(int brandCode, String brandName, String colorCode, String colorName, int color, boolean isBead, int index, String brandShortCode, boolean isMetallic, boolean isMultiColor, boolean useInConverter) {
        Intrinsics.checkNotNullParameter(brandName, "brandName");
        Intrinsics.checkNotNullParameter(colorCode, "colorCode");
        Intrinsics.checkNotNullParameter(colorName, "colorName");
        this.brandCode = brandCode;
        this.brandName = brandName;
        this.colorCode = colorCode;
        this.colorName = colorName;
        this.color = color;
        this.isBead = isBead;
        this.index = index;
        this.brandShortCode = brandShortCode;
        this.isMetallic = isMetallic;
        this.isMultiColor = isMultiColor;
        this.useInConverter = useInConverter;
    }

    /**
     * Copies every field of floss into a new instance. colorCode is the only field that can
     * change, and mask bit 4 discards the colorCode argument and keeps the original. So copy(f,
     * "X9", 0) gets the new code, while copy(f, null, 4) returns a copy equal to f.
     */
    public static Floss copy(Floss floss, String colorCode, int mask) {
        int brandCode = floss.brandCode;
        String brandName = floss.brandName;
        if ((mask & 4) != 0) {
            colorCode = floss.colorCode;
        }
        String copiedColorCode = colorCode;
        String colorName = floss.colorName;
        int color = floss.color;
        boolean isBead = floss.isBead;
        int index = floss.index;
        String brandShortCode = floss.brandShortCode;
        boolean isMetallic = floss.isMetallic;
        boolean isMultiColor = floss.isMultiColor;
        boolean useInConverter = floss.useInConverter;
        floss.getClass();
        // Unlike the constructor, this requires all four strings to be non-null, brandShortCode
        // included. Copying an instance whose brandShortCode is null therefore throws.
        Intrinsics.checkNotNullParameter(brandName, "brandName");
        Intrinsics.checkNotNullParameter(copiedColorCode, "colorCode");
        Intrinsics.checkNotNullParameter(colorName, "colorName");
        Intrinsics.checkNotNullParameter(brandShortCode, "brandShortCode");
        return new Floss(brandCode, brandName, copiedColorCode, colorName, color, isBead, index, brandShortCode, isMetallic, isMultiColor, useInConverter);
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Floss)) {
            return false;
        }
        Floss floss = (Floss) obj;
        if (this.brandCode != floss.brandCode) {
            return false;
        }
        if (!Intrinsics.areEqual(this.brandName, floss.brandName)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.colorCode, floss.colorCode)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.colorName, floss.colorName)) {
            return false;
        }
        if (this.color != floss.color) {
            return false;
        }
        if (this.isBead != floss.isBead) {
            return false;
        }
        if (this.index != floss.index) {
            return false;
        }
        if (!Intrinsics.areEqual(this.brandShortCode, floss.brandShortCode)) {
            return false;
        }
        if (this.isMetallic != floss.isMetallic) {
            return false;
        }
        if (this.isMultiColor != floss.isMultiColor) {
            return false;
        }
        return this.useInConverter == floss.useInConverter;
    }

    public final int hashCode() {
        // Folds brandCode, brandName, colorCode, colorName, color, isBead, index, brandShortCode,
        // isMetallic and isMultiColor in that order, using multiplier 31, then adds
        // useInConverter's hash. It covers the same fields as equals.
        return Boolean.hashCode(this.useInConverter) + DataClassUtils.hashBoolean(DataClassUtils.hashBoolean(LayoutInflater2.hashString(HashUtils.hashInt(this.index, DataClassUtils.hashBoolean(HashUtils.hashInt(this.color, LayoutInflater2.hashString(LayoutInflater2.hashString(LayoutInflater2.hashString(Integer.hashCode(this.brandCode) * 31, 31, this.brandName), 31, this.colorCode), 31, this.colorName), 31), 31, this.isBead), 31), 31, this.brandShortCode), 31, this.isMetallic), 31, this.isMultiColor);
    }

    /**
     * Produces "Floss(...)" with all eleven fields in declaration order. The final helper call
     * adds the closing parenthesis and builds the string.
     */
    public final String toString() {
        int brandCode = this.brandCode;
        String brandName = this.brandName;
        String colorCode = this.colorCode;
        String colorName = this.colorName;
        int color = this.color;
        boolean isBead = this.isBead;
        int index = this.index;
        boolean isMetallic = this.isMetallic;
        boolean isMultiColor = this.isMultiColor;
        boolean useInConverter = this.useInConverter;
        StringBuilder builder = new StringBuilder("Floss(brandCode=");
        builder.append(brandCode);
        builder.append(", brandName=");
        builder.append(brandName);
        builder.append(", colorCode=");
        LayoutInflater2.appendStrings(builder, colorCode, ", colorName=", colorName, ", color=");
        builder.append(color);
        builder.append(", isBead=");
        builder.append(isBead);
        builder.append(", index=");
        builder.append(index);
        builder.append(", brandShortCode=");
        builder.append(this.brandShortCode);
        builder.append(", isMetallic=");
        ArraysUtils.appendBooleans(builder, isMetallic, ", isMultiColor=", isMultiColor, ", useInConverter=");
        return SpecialEffectsUtils.appendBool(builder, useInConverter, ")");
    }
}

/*
 * Holds one entry of a thread blend: a brand code, a color value, a strand count, an organizer
 * index, a color code and name, and a source id, all of them mutable. It can be built from a Floss
 * plus a strand count, and Color2 has a constructor that reads from it. equals and hashCode use
 * all seven fields, so changing a field after the object is put in a hash set or map changes its
 * hash.
 */
package paradise.color2;

import paradise.ads4.LayoutInflater2;
import paradise.dataclass.DataClassUtils;
import paradise.hashing.HashUtils;
import kotlin.jvm.internal.Intrinsics;

public final class BlendColor {
    public int brandCode;
    public int color;
    public int strand;
    public int organizerIndex;
    public String colorCode;
    public String colorName;
    public int sourceId;

    /**
     * Mask bit 1 replaces brandCode with 0, and bit 16 replaces colorCode with an empty string.
     * The other fields get fixed defaults: color 0, strand 1, organizerIndex -1, an empty name and
     * sourceId -1.
     */
    public BlendColor(int brandCode, int mask, String colorCode) {
        this((mask & 1) != 0 ? 0 : brandCode, 0, 1, -1, (mask & 16) != 0 ? "" : colorCode, "", -1);
    }

    public BlendColor(int brandCode, int color, int strand, int organizerIndex, String colorCode, String colorName, int sourceId) {
        Intrinsics.checkNotNullParameter(colorCode, "colorCode");
        Intrinsics.checkNotNullParameter(colorName, "colorName");
        this.brandCode = brandCode;
        this.color = color;
        this.strand = strand;
        this.organizerIndex = organizerIndex;
        this.colorCode = colorCode;
        this.colorName = colorName;
        this.sourceId = sourceId;
    }

    public BlendColor(Floss floss, int strand) {
        // Mask 127 has bits 1 and 16 set, so the null colorCode becomes an empty string and passes
        // the not-null check. The lines below then overwrite the brand, code, name, strand and
        // color from the floss, which leaves organizerIndex and sourceId at -1.
        this(0, 127, null);
        this.brandCode = floss.brandCode;
        this.colorCode = floss.colorCode;
        this.colorName = floss.colorName;
        this.strand = strand;
        this.color = floss.color;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof BlendColor)) {
            return false;
        }
        BlendColor blendColor = (BlendColor) obj;
        if (this.brandCode != blendColor.brandCode) {
            return false;
        }
        if (this.color != blendColor.color) {
            return false;
        }
        if (this.strand != blendColor.strand) {
            return false;
        }
        if (this.organizerIndex != blendColor.organizerIndex) {
            return false;
        }
        if (!Intrinsics.areEqual(this.colorCode, blendColor.colorCode)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.colorName, blendColor.colorName)) {
            return false;
        }
        return this.sourceId == blendColor.sourceId;
    }

    public final int hashCode() {
        // Folds brandCode, color, strand, organizerIndex, colorCode and colorName in that order,
        // using multiplier 31, and adds sourceId's hash last. It covers the same fields as equals.
        return Integer.hashCode(this.sourceId) + LayoutInflater2.hashString(LayoutInflater2.hashString(HashUtils.hashInt(this.organizerIndex, HashUtils.hashInt(this.strand, HashUtils.hashInt(this.color, Integer.hashCode(this.brandCode) * 31, 31), 31), 31), 31, this.colorCode), 31, this.colorName);
    }

    public final String toString() {
        int brandCode = this.brandCode;
        int color = this.color;
        int strand = this.strand;
        int organizerIndex = this.organizerIndex;
        String colorCode = this.colorCode;
        String colorName = this.colorName;
        int sourceId = this.sourceId;
        StringBuilder builder = DataClassUtils.newBuilder("BlendColor(brandCode=", brandCode, ", color=", color, ", strand=");
        DataClassUtils.appendInts(builder, strand, ", organizerIndex=", organizerIndex, ", colorCode=");
        LayoutInflater2.appendStrings(builder, colorCode, ", colorName=", colorName, ", sourceId=");
        return LayoutInflater2.appendIntAndBuild(sourceId, ")", builder);
    }
}

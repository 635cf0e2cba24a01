/*
 * Immutable color record used for lookups. Equality and hashing depend only on the brand code and
 * the color code with case ignored, so entries built from a Material, a BlendColor or a Floss with
 * the same brand and code are equal even when their color value, name, bead flag or source id
 * differ. Every convenience constructor passes its values to the six-argument primary constructor.
 */
package paradise.color2;

import com.garrorel.crossstitch.data.floss.Material;

import java.util.Locale;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class Color2 {
    public final int color;
    public final String colorCode;
    public final int brandCode;
    public final String colorName;
    public final boolean isBead;
    public final int sourceMaterialId;

    public Color2(int color, int brandCode, int sourceMaterialId, String colorCode, String colorName, boolean isBead) {
        Intrinsics.checkNotNullParameter(colorCode, "colorCode");
        Intrinsics.checkNotNullParameter(colorName, "colorName");
        this.color = color;
        this.colorCode = colorCode;
        this.brandCode = brandCode;
        this.colorName = colorName;
        this.isBead = isBead;
        this.sourceMaterialId = sourceMaterialId;
    }

    public Color2(String colorCode, int color, int brandCode, String colorName, int sourceMaterialId, int mask) {
        // Mask bit 32 replaces sourceMaterialId with -1, and no other bit is read. isBead is
        // always false when this constructor is used.
        this(color, brandCode, (mask & 32) != 0 ? -1 : sourceMaterialId, colorCode, colorName, false);
    }

    public Color2(Material material) {
        this(material.color, material.brandCode, material.id, material.colorCode, material.colorName, material.isBead());
    }

    public Color2(BlendColor blendColor) {
        // Mask 16 leaves bit 32 clear, so sourceMaterialId takes the blend's sourceId.
        this(blendColor.colorCode, blendColor.color, blendColor.brandCode, blendColor.colorName, blendColor.sourceId, 16);
    }

    public Color2(Floss floss) {
        // Mask 48 includes bit 32, so the 0 passed here is dropped and sourceMaterialId becomes
        // -1.
        this(floss.colorCode, floss.color, floss.brandCode, floss.colorName, 0, 48);
    }

    public final boolean equals(Object obj) {
        if (obj != null && (obj instanceof Color2)) {
            Color2 color2 = (Color2) obj;
            // For example, codes "ab1" and "AB1" with the same brand are equal. No other field is
            // compared.
            if (StringsKt.equals(this.colorCode, color2.colorCode, true) && this.brandCode == color2.brandCode) {
                return true;
            }
        }
        return false;
    }

    public final int hashCode() {
        // equals ignores the case of the color code, so the hash must too
        return this.colorCode.toLowerCase(Locale.ROOT).hashCode() ^ Integer.hashCode(this.brandCode);
    }

    public final String toString() {
        int color = this.color;
        String colorCode = this.colorCode;
        int brandCode = this.brandCode;
        String colorName = this.colorName;
        boolean isBead = this.isBead;
        int sourceMaterialId = this.sourceMaterialId;
        StringBuilder builder = new StringBuilder("Color(color=");
        builder.append(color);
        builder.append(", colorCode=");
        builder.append(colorCode);
        builder.append(", brandCode=");
        builder.append(brandCode);
        builder.append(", colorName=");
        builder.append(colorName);
        builder.append(", isBead=");
        builder.append(isBead);
        builder.append(", sourceMaterialId=");
        builder.append(sourceMaterialId);
        builder.append(")");
        return builder.toString();
    }
}

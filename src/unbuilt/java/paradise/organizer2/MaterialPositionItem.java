/*
 * A value holder for a material, its position, a text label and an enabled flag. Equality, hashing
 * and the text form cover all four fields.
 */
package paradise.organizer2;

import com.garrorel.crossstitch.data.floss.Material;

import paradise.common.CommonHelpers;
import paradise.hashing.HashUtils;
import paradise.kotlinjvm.Intrinsics;

public final class MaterialPositionItem {
    public final Material material;
    public final int position;
    public final boolean enabled;
    public final String text;

    public MaterialPositionItem(Material material, int position, String text, boolean enabled) {
        this.material = material;
        this.position = position;
        // Only text is null-checked; a null material is allowed.
        Intrinsics.checkNotNullParameter(text, "text");
        this.text = text;
        this.enabled = enabled;
    }

    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof MaterialPositionItem)) {
            return false;
        }
        MaterialPositionItem materialPositionItem = (MaterialPositionItem) other;
        // areEqual treats two null materials as equal, and a null against a non-null as different.
        if (!Intrinsics.areEqual(this.material, materialPositionItem.material)) {
            return false;
        }
        if (this.position != materialPositionItem.position) {
            return false;
        }
        if (!Intrinsics.areEqual(this.text, materialPositionItem.text)) {
            return false;
        }
        if (this.enabled == materialPositionItem.enabled) {
            return true;
        }
        return false;
    }

    public final int hashCode() {
        // A null material contributes 0. That value times 31 feeds HashUtils.hashInt with
        // position, then CommonHelpers.hashString folds in text. The enabled flag's hash, 1231 or
        // 1237, is added last.
        return Boolean.hashCode(this.enabled) + CommonHelpers.hashString(HashUtils.hashInt(this.position, (this.material == null ? 0 : this.material.hashCode()) * 31, 31), 31, this.text);
    }

    public final String toString() {
        // A null material prints as "null".
        return "MaterialPositionItem(material=" + this.material + ", position=" + this.position + ", text=" + this.text + ", enabled=" + this.enabled + ")";
    }
}

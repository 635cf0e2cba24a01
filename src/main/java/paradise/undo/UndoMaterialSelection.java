/*
 * Undo record that, when applied, makes a pattern view select its earlier material again. equals,
 * hashCode and toString cover its two fields.
 */
package paradise.undo;

import com.garrorel.crossstitch.data.floss.Material;
import com.garrorel.crossstitch.ui.common.views.PatternView;

import kotlin.jvm.internal.Intrinsics;

public final class UndoMaterialSelection implements UndoAction {
    /**
     * No constructor sets these; both are assigned after creation. patternView must be non-null
     * before apply or hashCode runs.
     */
    public PatternView patternView;
    /**
     * May be null. hashCode maps null to 0, and equals compares null-safely.
     */
    public Material prevMaterial;

    @Override
    public final void apply() {
        // Restores through the static selectMaterial, passing both boolean flags as false.
        PatternView.selectMaterial(this.patternView, this.prevMaterial, false, false, 12);
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof UndoMaterialSelection)) {
            return false;
        }
        UndoMaterialSelection undoMaterialSelection = (UndoMaterialSelection) other;
        if (!Intrinsics.areEqual(this.patternView, undoMaterialSelection.patternView)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.prevMaterial, undoMaterialSelection.prevMaterial)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        int hashCode = this.patternView.hashCode() * 31;
        Material material = this.prevMaterial;
        return hashCode + (material == null ? 0 : material.hashCode());
    }

    @Override
    public final String toString() {
        PatternView patternView = this.patternView;
        Material material = this.prevMaterial;
        StringBuilder sb = new StringBuilder();
        sb.append("UndoMaterialSelection(patternView=");
        sb.append(patternView);
        sb.append(", prevMaterial=");
        sb.append(material);
        sb.append(")");
        return sb.toString();
    }
}

/*
 * Value for one row of the materials list: the material, whether it is selected, and the pattern
 * document it belongs to. The adapter binds rows from it. Only pattern is null-checked at
 * construction. Equality and hash cover all three fields, so two states differ when only the
 * selection flag changes.
 */
package paradise.materials;

import com.garrorel.crossstitch.data.floss.Material;

import kotlin.jvm.internal.Intrinsics;
import paradise.pattern.PatternDocument;

public final class MaterialUiState {
  public final Material material;
  public final boolean isSelected;
  public final PatternDocument pattern;

  public MaterialUiState(Material material, boolean isSelected, PatternDocument patternDocument) {
    Intrinsics.checkNotNullParameter(patternDocument, "pattern");
    this.material = material;
    this.isSelected = isSelected;
    this.pattern = patternDocument;
  }

  @Override
  public final boolean equals(Object obj) {
    if (this == obj) {
      return true;
    }
    if (!(obj instanceof MaterialUiState)) {
      return false;
    }
    MaterialUiState state = (MaterialUiState) obj;
    if (!Intrinsics.areEqual(this.material, state.material)) {
      return false;
    }
    if (this.isSelected != state.isSelected) {
      return false;
    }
    return Intrinsics.areEqual(this.pattern, state.pattern);
  }

  @Override
  public final int hashCode() {
    // The hash folds the fields in declaration order: (material * 31 + selected) * 31 + pattern.
    return this.pattern.hashCode()
        + (this.material.hashCode() * 31 + Boolean.hashCode(this.isSelected)) * 31;
  }

  @Override
  public final String toString() {
    return "MaterialUiState(material="
        + this.material
        + ", isSelected="
        + this.isSelected
        + ", pattern="
        + this.pattern
        + ")";
  }
}

package paradise.materials;

import paradise.q1.a1;
import paradise.q1.d1;

public final class MaterialsViewModelFactory extends d1 {
  public final boolean showOnlySelected;
  public final int selectedMaterial;

  public MaterialsViewModelFactory(boolean showOnlySelected, int selectedMaterial) {
    this.showOnlySelected = showOnlySelected;
    this.selectedMaterial = selectedMaterial;
  }

  @Override
  public final a1 a(Class cls) {
    return new MaterialsViewModel(this.showOnlySelected, this.selectedMaterial);
  }
}

/*
 * Factory that passes the show-only-selected flag and the selected material value into each
 * MaterialsViewModel it creates, whatever class is requested.
 */
package paradise.materials;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

public final class MaterialsViewModelFactory extends ViewModelProvider.NewInstanceFactory {
  public final boolean showOnlySelected;
  public final int selectedMaterial;

  public MaterialsViewModelFactory(boolean showOnlySelected, int selectedMaterial) {
    this.showOnlySelected = showOnlySelected;
    this.selectedMaterial = selectedMaterial;
  }

  @Override
  public final <T extends ViewModel> T create(Class<T> cls) {
    return (T) new MaterialsViewModel(this.showOnlySelected, this.selectedMaterial);
  }
}

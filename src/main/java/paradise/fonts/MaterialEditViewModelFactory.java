/*
 * Creates a MaterialEditViewModel for the material id given at construction, whatever model class
 * is requested.
 */
package paradise.fonts;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

public final class MaterialEditViewModelFactory implements ViewModelProvider.Factory {
    public final int materialId;

    public MaterialEditViewModelFactory(int materialId) {
        this.materialId = materialId;
    }

    @Override
    public final <T extends ViewModel> T create(Class<T> modelClass) {
        return (T) new MaterialEditViewModel(this.materialId);
    }
}

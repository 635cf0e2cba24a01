package paradise.fonts;

import paradise.q1.ViewModel;
import paradise.q1.d1;

/**
 * Builds the editor for one material id.
 */
public final class MaterialEditViewModelFactory extends d1 {
    public final int materialId;

    public MaterialEditViewModelFactory(int materialId) {
        this.materialId = materialId;
    }

    @Override
    public final ViewModel a(Class modelClass) {
        return new MaterialEditViewModel(this.materialId);
    }
}

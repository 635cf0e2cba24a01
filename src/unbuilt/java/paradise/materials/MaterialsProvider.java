package paradise.materials;

import paradise.gridsettings.ActionRouter;

/**
 * Kind 0 builds the view-model factory; any other kind builds the adapter.
 */
public final class MaterialsProvider implements paradise.cg.a {
  public final int kind;
  public final MaterialsFragment fragment;

  public MaterialsProvider(MaterialsFragment materialsFragment, int kind) {
    this.kind = kind;
    this.fragment = materialsFragment;
  }

  @Override
  public final Object invoke() {
    switch (this.kind) {
      case 0:
        paradise.kg.i[] properties = MaterialsFragment.delegatedProperties;
        MaterialsFragment materialsFragment = this.fragment;
        // When the argument keys are absent, the defaults are false and -1.
        return new MaterialsViewModelFactory(materialsFragment.Q().getBoolean("arg_show_only_selected_materials", false), materialsFragment.Q().getInt("arg_selected_material", -1));
      default:
        paradise.kg.i[] properties2 = MaterialsFragment.delegatedProperties;
        MaterialsFragment materialsFragment2 = this.fragment;
        // Argument order must match the MaterialsAdapter constructor: click, long click, notes,
        // edit. Click and long click route to the view model, notes and edit to the fragment, and
        // each descriptor string must match its target's signature.
        return new MaterialsAdapter(materialsFragment2.R(), new ActionRouter(1, materialsFragment2.getViewModel(), MaterialsViewModel.class, "onMaterialClick", "onMaterialClick(Lcom/garrorel/crossstitch/data/floss/Material;)V", 0, 13), new ActionRouter(1, materialsFragment2.getViewModel(), MaterialsViewModel.class, "onMaterialLongClick", "onMaterialLongClick(Lcom/garrorel/crossstitch/data/floss/Material;)V", 0, 14), new ActionRouter(1, materialsFragment2, MaterialsFragment.class, "onShowNotesClick", "onShowNotesClick(Lcom/garrorel/crossstitch/data/floss/Material;)V", 0, 16), new ActionRouter(1, materialsFragment2, MaterialsFragment.class, "onEditClick", "onEditClick(Lcom/garrorel/crossstitch/data/floss/Material;)V", 0, 15));
    }
  }
}

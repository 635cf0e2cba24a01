/*
 * Lazy provider for the materials screen, with the product chosen by kind: 0 builds the view model
 * factory from the fragment's arguments, and any other kind builds the list adapter. Absent
 * arguments default to false and -1. requireArguments throws if the fragment has no arguments at
 * all.
 */
package paradise.materials;

import com.garrorel.crossstitch.data.floss.Material;

import kotlin.Unit;

public final class MaterialsProvider implements kotlin.jvm.functions.Function0 {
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
                MaterialsFragment materialsFragment = this.fragment;
        return new MaterialsViewModelFactory(materialsFragment.requireArguments().getBoolean("arg_show_only_selected_materials", false), materialsFragment.requireArguments().getInt("arg_selected_material", -1));
      default:
                MaterialsFragment materialsFragment2 = this.fragment;
        MaterialsViewModel viewModel = materialsFragment2.getViewModel();
        // The view model is fetched once here and captured. Row taps and long presses go to it,
        // while notes and edit clicks go to the fragment. Each lambda returns Unit, as Function1
        // requires.
        return new MaterialsAdapter(materialsFragment2.requireContext(), m -> { viewModel.onMaterialClick((Material) m); return Unit.INSTANCE; }, m -> { viewModel.onMaterialLongClick((Material) m); return Unit.INSTANCE; }, m -> { materialsFragment2.onShowNotesClick((Material) m); return Unit.INSTANCE; }, m -> { materialsFragment2.onEditClick((Material) m); return Unit.INSTANCE; });
    }
  }
}

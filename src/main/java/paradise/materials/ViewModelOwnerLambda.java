package paradise.materials;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Kinds 0 to 2 take the store, creation extras and factory all from the activity, so the three stay
 * consistent; any other kind returns the fragment itself.
 */
public final class ViewModelOwnerLambda extends Lambda implements Function0 {
  public final int kind;
  public final MaterialsFragment fragment;

  public ViewModelOwnerLambda(MaterialsFragment materialsFragment, int kind) {
    super(0);
    this.kind = kind;
    this.fragment = materialsFragment;
  }

  @Override
  public final Object invoke() {
    switch (this.kind) {
      case 0:
        return this.fragment.requireActivity().getViewModelStore();
      case 1:
        return this.fragment.requireActivity().getDefaultViewModelCreationExtras();
      case 2:
        return this.fragment.requireActivity().getDefaultViewModelProviderFactory();
      default:
        return this.fragment;
    }
  }
}

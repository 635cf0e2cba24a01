package paradise.materials;

import paradise.cg.a;
import paradise.dg.l;

/**
 * Kinds 0 to 2 take the store, creation extras and factory all from P(), so the three stay
 * consistent; any other kind returns the fragment itself.
 */
public final class ViewModelOwnerLambda extends l implements a {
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
        return this.fragment.P().getViewModelStore();
      case 1:
        return this.fragment.P().getDefaultViewModelCreationExtras();
      case 2:
        return this.fragment.P().getDefaultViewModelProviderFactory();
      default:
        return this.fragment;
    }
  }
}

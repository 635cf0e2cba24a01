/*
 * A zero-argument lambda (super(0) sets arity 0) that defers each lookup until invoke runs. Every
 * call asks fragment.P() again instead of keeping a value from construction time. Kinds 0 to 2 go
 * through P(); any other kind, including negatives, returns the fragment.
 */
package paradise.patternview;

import com.garrorel.crossstitch.ui.pattern_viewer.PatternViewFragment;

import paradise.dg.Lambda;

// Supplies the activity's view model store, creation extras or factory, or the fragment itself, depending on kind.
public final class FragmentViewModelSupplier extends Lambda implements paradise.cg.a {
    public final int kind;
    public final PatternViewFragment fragment;

    public FragmentViewModelSupplier(PatternViewFragment patternViewFragment, int kind) {
        super(0);
        this.kind = kind;
        this.fragment = patternViewFragment;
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

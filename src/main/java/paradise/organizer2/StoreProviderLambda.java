/*
 * Supplies the pieces a ViewModelLazy needs, chosen by kind. Kinds 0, 1 and 2 return the
 * activity's view model store, default creation extras and default factory; any other kind returns
 * the fragment itself as the store owner.
 */
package paradise.organizer2;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class StoreProviderLambda extends Lambda implements Function0 {
    public final OrganizerFragment fragment;
    public final int kind;

    public StoreProviderLambda(OrganizerFragment organizerFragment, int i) {
        super(0);
        this.kind = i;
        this.fragment = organizerFragment;
    }

    public final Object invoke() {
        switch (this.kind) {
            case 0:
                // Kinds 0 to 2 call requireActivity, which throws IllegalStateException while the
                // fragment is detached.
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

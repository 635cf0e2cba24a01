/*
 * Supplier used by UsageFragment's view model lazies: indexes 0, 1 and 2 return the host
 * activity's view model store, default creation extras and default factory, and any other index
 * returns the fragment itself. The activity calls throw if the fragment is not attached.
 */
package paradise.usage;

public final class UsageOwnerStoreProvider extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
    public final UsageFragment fragment;
    public final int index;

    public UsageOwnerStoreProvider(UsageFragment usageFragment, int index) {
        super(0);
        this.index = index;
        this.fragment = usageFragment;
    }

    @Override
    public final Object invoke() {
        switch (this.index) {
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

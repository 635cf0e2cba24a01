/*
 * Supplies view model pieces for the fragment from its hosting activity: mode 0 the store, 1 the
 * creation extras, 2 the factory, and any other mode the fragment itself. The numbering differs
 * from ActivityViewModelSource, where 0 is the factory.
 */
package paradise.imageimport;

import com.garrorel.crossstitch.ui.image_converter.ImageImportFragment;

import paradise.functions.Function0;
import paradise.internal.Lambda;

public final class FragmentViewModelSource extends Lambda implements Function0 {
    public final ImageImportFragment fragment;
    public final int mode;

    public FragmentViewModelSource(ImageImportFragment imageImportFragment, int mode) {
        super(0);
        this.mode = mode;
        this.fragment = imageImportFragment;
    }

    @Override
    public final Object invoke() {
        switch (this.mode) {
            case 0:
                // requireActivity throws IllegalStateException when the fragment is not attached,
                // so modes 0 to 2 work only while it is.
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

/*
 * Returns a view model source by kind, taken from the object that fragment.P() gives: 0 returns
 * its ViewModelStore, 1 its default creation extras and 2 its default factory. Any other kind
 * returns the fragment itself. P() is called afresh on each invoke.
 */
package paradise.pdfconvert;

import com.garrorel.crossstitch.ui.pdf_converter.PDFImportFragment;

import paradise.cg.Function0;
import paradise.dg.Lambda;

public final class FragmentViewModelSupplier extends Lambda implements Function0 {
    public final int kind;
    public final PDFImportFragment fragment;

    public FragmentViewModelSupplier(PDFImportFragment pDFImportFragment, int i) {
        super(0);
        this.kind = i;
        this.fragment = pDFImportFragment;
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

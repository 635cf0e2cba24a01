/*
 * Supplies one of the activity's view model sources on demand, chosen by kind: 0 gives the default
 * factory, 1 the ViewModelStore, and any other value the default creation extras. This numbering
 * differs from FragmentViewModelSupplier's.
 */
package paradise.pdfconvert;

import com.garrorel.crossstitch.ui.pdf_converter.PDFImportActivity;

import paradise.cg.Function0;

public final class ActivityViewModelSupplier implements Function0 {
    public final int kind;
    public final PDFImportActivity activity;

    public ActivityViewModelSupplier(PDFImportActivity pDFImportActivity, int i) {
        this.kind = i;
        this.activity = pDFImportActivity;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return this.activity.getDefaultViewModelProviderFactory();
            case 1:
                return this.activity.getViewModelStore();
            default:
                return this.activity.getDefaultViewModelCreationExtras();
        }
    }
}

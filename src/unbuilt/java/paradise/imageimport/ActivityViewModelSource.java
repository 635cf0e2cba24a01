/*
 * Supplies one of the activity's view model pieces on demand: mode 0 the default factory, mode 1
 * the store, and any other mode the default creation extras. Each call reads the activity again,
 * so the result reflects its state at call time.
 */
package paradise.imageimport;

import com.garrorel.crossstitch.ui.image_converter.ImageImportActivity;

import paradise.functions.Function0;

public final class ActivityViewModelSource implements Function0 {
    public final ImageImportActivity activity;
    public final int mode;

    public ActivityViewModelSource(ImageImportActivity imageImportActivity, int mode) {
        this.mode = mode;
        this.activity = imageImportActivity;
    }

    @Override
    public final Object invoke() {
        switch (this.mode) {
            case 0:
                return this.activity.getDefaultViewModelProviderFactory();
            case 1:
                return this.activity.getViewModelStore();
            default:
                return this.activity.getDefaultViewModelCreationExtras();
        }
    }
}

package paradise.imageimport;

import android.net.Uri;

import java.io.File;

import paradise.actions.CollectAction;
import paradise.billing2.BillingRepository;
import paradise.flow.MutableStateFlow;
import paradise.flow.ReadonlyStateFlow;
import paradise.lifecycle.ViewModel;
import paradise.q1.u0;
import paradise.sg.j0;

/**
 * Holds the picked image URI and purchase-related settings as state flows, and collects the
 * billing product list for as long as this view model lives.
 */
public final class ImageImportStateHolder extends ViewModel {
    /**
     * Starts from a file URI built on an empty path, so readers never see null before a real image
     * is picked.
     */
    public final MutableStateFlow uriState = j0.a(Uri.fromFile(new File("")));
    public final ReadonlyStateFlow uriFlow = new ReadonlyStateFlow(uriState);
    public final MutableStateFlow settingsState = j0.a(new ImageImportPurchaseState(null, false, false));
    public final ReadonlyStateFlow settingsFlow = new ReadonlyStateFlow(settingsState);

    public ImageImportStateHolder() {
        ReadonlyStateFlow productsFlow = BillingRepository.productsFlow;
        // The CollectAction receives each billing products update; 28 selects its behaviour.
        CollectAction action = new CollectAction(this, null, 28);
        // The collection is tied to this view model's scope and stops when the scope is cleared.
        j0.l(new paradise.sg.n(productsFlow, action), u0.g(this));
    }
}

/*
 * View model holding the chosen image Uri and the purchase state, each as a mutable flow with a
 * read-only StateFlow view. The purchase state starts from the account name with both flags false.
 * It is recomputed from the billing repository on every products emission for as long as the view
 * model's scope lives.
 */
package paradise.imageimport;

import android.net.Uri;

import java.io.File;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.StateFlowKt;
import paradise.billing2.BillingRepository;
import paradise.billing3.PurchaseOption;
import paradise.util.AppUtils;

public final class ImageImportStateHolder extends ViewModel {
    public final MutableStateFlow uriState = StateFlowKt.MutableStateFlow(Uri.fromFile(new File("")));
    public final StateFlow uriFlow = FlowKt.asStateFlow(uriState);
    public final MutableStateFlow<ImageImportPurchaseState> settingsState = StateFlowKt.MutableStateFlow(new ImageImportPurchaseState(AppUtils.getAccountName(), false, false));
    public final StateFlow<ImageImportPurchaseState> settingsFlow = FlowKt.asStateFlow(settingsState);

    public ImageImportStateHolder() {
        StateFlow productsFlow = BillingRepository.productsFlow;
        // The action receives each billing products update and re-reads both purchase flags (the
        // body of the merged CollectAction kind 28).
        Function2<Object, Object, Object> action = (products, continuation) -> {
            ImageImportPurchaseState current;
            ImageImportPurchaseState state;
            do {
                current = settingsState.getValue();
                state = current;
            } while (!settingsState.compareAndSet(current, ImageImportPurchaseState.copy$default(state,
                    BillingRepository.checkPurchased(PurchaseOption.PRO_FEATURES, true),
                    BillingRepository.checkPurchased(PurchaseOption.IMAGE_CONVERTER, true), null, 4)));
            return Unit.INSTANCE;
        };
        // Collection runs in viewModelScope, so it stops when the view model is cleared.
        FlowKt.launchIn(FlowKt.onEach(productsFlow, (Function2) action), ViewModelKt.getViewModelScope(this));
    }
}

/*
 * Keeps palette screen state shared through a ViewModel: whether the palette has loaded, whether
 * it has unsaved changes, the current file with a flow for it, and the selected material. It also
 * has a static check for access to pro features.
 */
package paradise.patternview;

import java.io.File;

import paradise.billing2.BillingRepository;
import paradise.billing2.PurchaseState;
import paradise.billing2.TempProState;
import paradise.billing3.PurchaseOption;
import androidx.lifecycle.ViewModel;
import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

public class PaletteViewState extends ViewModel {
    public boolean loaded;
    /** The palette changed and is saved when the palette dialog pauses. */
    public boolean dirty;
    /**
     * PatternViewStateCollector reads this path for the loading message while no pattern has
     * arrived yet.
     */
    public File file = new File("");
    public final MutableStateFlow fileState = StateFlowKt.MutableStateFlow(null);
    /**
     * A read-only view of fileState, which starts as null.
     */
    public final StateFlow fileStateFlow = FlowKt.asStateFlow(fileState);
    /** The material chosen in the palette (null: none); the pattern view selects it. */
    public final MutableStateFlow selectedMaterial = StateFlowKt.MutableStateFlow(null);

    public static boolean hasProAccess() {
        PurchaseState purchases = (PurchaseState) BillingRepository.productsFlow.getValue();

        // A recorded pro purchase grants access. Without one, access depends only on whether the
        // temporary pro offer was accepted.
        boolean hasAccess = BillingRepository.checkPurchased(PurchaseOption.PRO_FEATURES, true);
        if(!hasAccess) {
            hasAccess = !TempProState.readTempProAccepted() ? false : true;
        }

        return hasAccess;
    }
}

package paradise.patternview;

import java.io.File;

import paradise.billing2.BillingRepository;
import paradise.billing2.PurchaseState;
import paradise.billing2.TempProState;
import paradise.billing3.PurchaseOption;
import paradise.q1.ViewModel;
import paradise.sg.MutableStateFlow;
import paradise.sg.ReadonlyStateFlow;
import paradise.sg.StateFlowKt;

public class PaletteViewState extends ViewModel {
    public boolean loaded;
    /**
     * The path stays empty until a file is assigned. The loading message shows this path while no
     * pattern is present.
     */
    public File file = new File("");
    public final MutableStateFlow fileState = StateFlowKt.MutableStateFlow(null);
    public final ReadonlyStateFlow fileStateFlow = new ReadonlyStateFlow(fileState);

    public static boolean hasProAccess() {
        PurchaseState purchases = (PurchaseState) BillingRepository.productsFlow.b.getValue();

        // The temporary pro flag is read only when the purchase check fails. Either one is enough
        // for access.
        boolean hasAccess = BillingRepository.checkPurchased(PurchaseOption.PRO_FEATURES, true);
        if(!hasAccess) {
            hasAccess = !TempProState.readTempProAccepted() ? false : true;
        }

        return hasAccess;
    }
}

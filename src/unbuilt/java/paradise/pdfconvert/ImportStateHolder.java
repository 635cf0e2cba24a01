/*
 * View model holding three pieces of import state. Text and title each sit in an n0 made by j0.a
 * and are also wrapped in an f0, and the purchase state starts with isPro false.
 */
package paradise.pdfconvert;

import paradise.q1.ViewModel;
import paradise.sg.f0;
import paradise.sg.j0;
import paradise.sg.n0;

public final class ImportStateHolder extends ViewModel {
    public final n0 purchaseState;
    public final f0 textFlow;
    public final n0 textState;
    public final f0 titleFlow;
    public final n0 titleState;

    public ImportStateHolder() {
        n0 text = j0.a("");
        this.textState = text;
        this.textFlow = new f0(text);
        n0 title = j0.a("");
        this.titleState = title;
        this.titleFlow = new f0(title);
        this.purchaseState = j0.a(new PdfImportPurchaseState(false));
    }
}
